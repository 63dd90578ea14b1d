/*
 * Decides where the app goes after launch. Navigation waits until both a minimum display time has
 * passed and all five permission requests have been answered. It then sends the user to login, to
 * a token refresh, or to a homepage load followed by MainActivity, based on the first-install flag
 * and the token status. Web URLs are fetched in parallel and stored in the URL preferences, and
 * the back key is consumed while the screen is shown.
 */
package com.daldetro.xd.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.acmenxd.frame.utils.PermissionsUtils;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.base.BaseApplication;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.HomeEntity;
import com.daldetro.xd.model.response.ObtainWebUrl;
import com.daldetro.xd.model.response.RefreshToken;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.utils.TokenManager;

public final class SplashActivity extends BaseActivity {

    private boolean permissionsGranted = false;
    private boolean timerElapsed = false;
    private int permissionCount = 0;
    private Handler handler;
    /**
     * The minimum splash time in milliseconds, counted from the application's launchTime.
     */
    private int splashDelayMs = 1500;
    private boolean firstInstall = true;
    /**
     * The value from TokenManager: 0 leads to the homepage, 1 to a token refresh, and 2 to login.
     */
    private int tokenStatus;
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};

    @Override
    protected void a(@NonNull Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.b("App进入SplashActivity!");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 从SP中获取第一次安装标志
        SpTool spSplash = SpManager.a(AppConfig.config.spApp);
        // The flag is read with a default of true and immediately written as false, so only the
        // very first launch sees true, which forces the login path.
        firstInstall = spSplash.b("isFristInstall", firstInstall);
        spSplash.a("isFristInstall", false);

        // 检查 token 状态
        TokenManager tokenManager = TokenManager.getInstance();
        tokenStatus = tokenManager.getTokenState();

        // Statuses 0 and 1 mark the user as logged in. Any other status clears the stored token.
        if (tokenStatus == 0 || tokenStatus == 1) {
            // token 有效或可刷新
            DataContans.setLoggedIn(true);
        } else {
            // token 无效，清除 token
            tokenManager.clearToken();
        }

        long elapsedTime = 0;
        // launchTime is zeroed after use, so a second onCreate computes no elapsed time and waits
        // the full 1500 ms.
        if (BaseApplication.getInstance().launchTime > 0) {
            elapsedTime = System.currentTimeMillis() - BaseApplication.getInstance().launchTime;
            BaseApplication.getInstance().launchTime = 0;
        }

        // For example, if launchTime was 400 ms ago the runnable is posted with 1100 ms. At 1600
        // ms the timer counts as elapsed at once. Exactly 1500 takes the else branch with a delay
        // of 0.
        if (elapsedTime > splashDelayMs) {
            // 闪屏时间超过设定时间，直接进入下一个页面
            timerElapsed = true;
            navigateIfReady();
        } else {
            // 闪屏时间未到设定时间，延迟进入下一个页面
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timerElapsed = true;
                    navigateIfReady();
                }
            }, splashDelayMs - elapsedTime);
        }

        // 请求权限
        requestPermissions();

        // 从服务器加载url
        loadUrls();

        // 当前环境标识
        int currentEnvironment = -1;

        // 根据环境显示提示信息
        switch (currentEnvironment) {
            case 0:
                Toaster.a("开发环境");
                break;
            case 1:
                Toaster.a("测试环境");
                break;
            case 2:
                Toaster.a("准生产环境");
                break;
            default:
                break;
        }
    }

    private void requestPermissions() {
        permissionCount = 0;
        PermissionsUtils.a(this, new PermissionsUtils.Callback() {
            @Override
            public void a(@NonNull String permission, boolean isGranted, boolean isFirstRequest) {
                // Every answer is counted, granted or denied. After the fifth answer the
                // permission side counts as ready even if some permissions were refused.
                permissionCount++;
                if (permissionCount == permissions.length) {
                    AppConfig.initImei();
                    permissionsGranted = true;
                    navigateIfReady();
                }
            }
        }, permissions);
    }

    private void navigateIfReady() {
        // Both flags are cleared before routing, so the navigation runs only once, whichever
        // condition finishes last. A status outside 0 to 2 on a non-first launch matches no branch
        // and leaves the app on this screen.
        if (permissionsGranted && timerElapsed) {
            permissionsGranted = false;
            timerElapsed = false;
            if (firstInstall || tokenStatus == 2) {
                goToLogin();
            } else if (tokenStatus == 1) {
                refreshTokenAndNavigate();
            } else if (tokenStatus == 0) {
                loadHomepage();
            }
        }
    }

    public void loadUrls() {
        getRequest().obtainWebUrl(UrlConstans.apiBaseUrl + "common/urls").enqueue(new BindCallback<ObtainWebUrl>() {
            @Override
            public void succeed(@NonNull ObtainWebUrl obtainWebUrl) {
                handleUrlResponse(obtainWebUrl);
            }

            @Override
            public void failed(@NonNull HttpException httpException) {
                super.failed(httpException);
            }

            public void handleUrlResponse(@NonNull ObtainWebUrl obtainWebUrl) {
                super.succeed(obtainWebUrl);
                // Only response code 100000 stores the sixteen URLs. On any other code or a
                // failure, nothing is saved.
                if (obtainWebUrl.getCode() == 100000) {
                    SpManager.a(AppConfig.config.spUrl).a("aboutUsUrl", obtainWebUrl.getData().getAboutUsUrl());
                    SpManager.a(AppConfig.config.spUrl).a("certificateUrl", obtainWebUrl.getData().getCertificateUrl());
                    SpManager.a(AppConfig.config.spUrl).a("useAgreementUrl", obtainWebUrl.getData().getUseAgreementUrl());
                    SpManager.a(AppConfig.config.spUrl).a("loadPDFUrl", obtainWebUrl.getData().getContPdfFileUrl());
                    SpManager.a(AppConfig.config.spUrl).a("fileUrlPrefix", obtainWebUrl.getData().getFileUrlPrefix());
                    SpManager.a(AppConfig.config.spUrl).a("loanProtocol", obtainWebUrl.getData().getLoanProtocol());
                    SpManager.a(AppConfig.config.spUrl).a("powerOfAttorney", obtainWebUrl.getData().getPowerOfAttorney());
                    SpManager.a(AppConfig.config.spUrl).a("borrowAdvisoryProtocol", obtainWebUrl.getData().getBorrowAdvisoryProtocol());
                    SpManager.a(AppConfig.config.spUrl).a("borrowProtocol", obtainWebUrl.getData().getBorrowProtocol());
                    SpManager.a(AppConfig.config.spUrl).a("entrustDrawAuthor", obtainWebUrl.getData().getEntrustDrawAuthor());
                    SpManager.a(AppConfig.config.spUrl).a("paymentReminderLetter", obtainWebUrl.getData().getPaymentReminderLetter());
                    SpManager.a(AppConfig.config.spUrl).a("aggreeInsureCertificate", obtainWebUrl.getData().getAggreeInsureCertificate());
                    SpManager.a(AppConfig.config.spUrl).a("entrustmentAndAuthorization", obtainWebUrl.getData().getEntrustmentAndAuthorization());
                    SpManager.a(AppConfig.config.spUrl).a("creditStrategy", obtainWebUrl.getData().getCreditStrategy());
                    SpManager.a(AppConfig.config.spUrl).a("notificationLanBusiness", obtainWebUrl.getData().getNotificationLanBusiness());
                    SpManager.a(AppConfig.config.spUrl).a("letterOfCredit", obtainWebUrl.getData().getLetterOfCredit());
                }
            }
        });
    }

    private void refreshTokenAndNavigate() {
        // An empty string is sent when no refresh token is stored.
        String refreshToken = SpManager.a(AppConfig.config.spUser).b("login_refresh_token", "");
        getRequest().refreshToken(UrlConstans.apiBaseUrl + "account/refreshToken", refreshToken).enqueue(new BindCallback<RefreshToken>() {
            @Override
            public void succeed(@NonNull RefreshToken refreshToken) {
                handleRefreshToken(refreshToken);
            }

            @Override
            public void failed(@NonNull HttpException httpException) {
                goToLogin();
            }

            public void handleRefreshToken(@NonNull RefreshToken refreshToken) {
                // On code 100000 a new user record is built from the refreshed tokens, with
                // exitPassword carried over from preferences, and saved before loading the
                // homepage. Any other code or an HTTP failure leads to login.
                if (refreshToken.getCode() == 100000) {
                    UserEntity.DataEntity user = new UserEntity.DataEntity();
                    user.exitPassword = SpManager.a(AppConfig.config.spUser).b("exitPassword", false);
                    user.refreshToken = refreshToken.refreshToken;
                    user.refreshTokenExp = refreshToken.refreshTokenExp;
                    user.token = refreshToken.token;
                    user.tokenExp = refreshToken.tokenExp;
                    TokenManager.getInstance().saveToken(user);
                    loadHomepage();
                } else {
                    goToLogin();
                }
            }
        });
    }

    final void loadHomepage() {
        getRequest().queryHome(UrlConstans.apiBaseUrl + "account/initHomepage", DataContans.getUserId()).enqueue(new BindCallback<HomeEntity>() {
            @Override
            public void succeed(@NonNull HomeEntity homeEntity) {
                handleHomeResponse(homeEntity);
            }

            @Override
            public void failed(@NonNull HttpException httpException) {
                goToLogin();
            }

            public void handleHomeResponse(@NonNull HomeEntity homeEntity) {
                // On success the same two homepage flags that MainActivity.showHome writes are
                // stored before leaving. Any other code or a failure sends the user to login.
                if (homeEntity.getCode() == 100000) {
                    SpManager.a(AppConfig.config.spUser).a("is_frist_booking", homeEntity.getData().isAccepOrder);
                    SpManager.a(AppConfig.config.spUser).a("isAccepOrderSubmit", homeEntity.getData().isAccepOrderSubmit);
                    goToMainActivity();
                } else {
                    goToLogin();
                }
            }
        });
    }

    final void goToLogin() {
        DataContans.returnToLogin();
    }

    final void goToMainActivity() {
        Bundle bundle = new Bundle();
        // False here makes MainActivity's onResume skip a second homepage request, since this
        // activity has just made one.
        bundle.putBoolean("order_state", false);
        this.a(MainActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null when the timer finished at once. Otherwise pending runnables are
        // removed so navigation cannot fire after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键，屏蔽物理返回键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
