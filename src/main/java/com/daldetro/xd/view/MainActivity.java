/*
 * Hosts the app's three main pages (home, work, mine) in a pager that cannot be swiped, switched
 * by three bottom radio buttons. The work and mine pages need a login. On resume it runs a version
 * check once, reloads homepage flags when the order_state extra is true, and starts FMAgent. A
 * version response can open an update dialog, which leads to a storage-permission request and then
 * the APK download. A receiver registered in onCreate and removed in onDestroy matches each
 * completed download by id, checks the file's MD5 against the value saved from the version
 * response, and then installs the APK.
 */
package com.daldetro.xd.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;
import cn.tongdun.android.shell.inter.FMCallback;

import com.acmenxd.frame.utils.PermissionsUtils;
import com.acmenxd.frame.utils.code.MD5;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.adapter.ViewPagerStateAdapter;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.databinding.ActivityMainBinding;
import com.daldetro.xd.model.response.HomeEntity;
import com.daldetro.xd.model.response.Version;
import com.daldetro.xd.presenter.IVersion;
import com.daldetro.xd.presenter.UploadVersionPersenter;
import com.daldetro.xd.presenter.login.HomePresenter;
import com.daldetro.xd.presenter.login.IHome;
import com.daldetro.xd.utils.DeviceUtils;
import com.daldetro.xd.utils.MyFileProvider;
import com.daldetro.xd.utils.VersionUtils;
import com.daldetro.xd.utils.downLoadAPKUtils;
import com.daldetro.xd.view.fragments.HomeFragment;
import com.daldetro.xd.view.fragments.MineFragment;
import com.daldetro.xd.view.fragments.WorkFragment;
import com.daldetro.xd.widget.NoScrollViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, IVersion.IView, IHome.IView {
    /**
     * Registered in onCreate and unregistered in onDestroy, so these two calls must stay paired.
     */
    UpdataBroadcastReceiver updateReceiver; // 广播接收器，用于监听下载完成事件
    ViewPagerStateAdapter pagerAdapter; // ViewPager适配器
    HomeFragment homeFragment; // 首页Fragment
    /**
     * The list order sets the pager positions 0, 1 and 2, and updateTabs and onClick depend on
     * these numbers.
     */
    ArrayList<BaseFragment> fragments; // 存放三个Fragment的集合
    UploadVersionPersenter versionPresenter; // 版本更新presenter

    LinearLayout downloadLayout;// 下载布局
    /**
     * Set only in showVersion and read in the permission callback, so a download always uses the
     * URL from the latest version response.
     */
    String downloadUrl; // 下载地址
    Uri downloadUri; // 下载文件的Uri
    /**
     * Read from the launch intent with a default of true. SplashActivity passes false because it
     * has already loaded the homepage itself.
     */
    private boolean orderState; // 订单状态
    private MineFragment mineFragment; // 我的Fragment
    private WorkFragment workFragment; // 工作Fragment
    private NoScrollViewPager viewPager; // 禁止滑动的ViewPager
    private RadioButton homeTab; // 首页按钮
    private RadioButton mineTab; // 我的按钮
    private RadioButton workTab; // 工作按钮

    // 首页presenter
    private HomePresenter homePresenter; // 首页presenter
    /**
     * StoragePermissionCounter compares its count with this array's length, which is 2.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    boolean storagePermissionGranted = false; // 存储权限是否已授予
    int permissionCount = 0;
    /**
     * Set by whichever dialog button leads to the download, just before the permission request
     * that reads it.
     */
    boolean forceUpdate = false; // 是否强制更新
    /**
     * Starts true so the first onResume checks the version. showPermissionSettingsDialog sets it
     * back to true, so returning from the settings screen runs the check again and can re-offer
     * the update.
     */
    boolean versionCheckPending = true; // 是否需要检查版本更新

    /**
     * 保存实例状态
     *
     * @param outState 保存实例状态的Bundle对象
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The login flag is saved here so onCreate can restore it when the activity is recreated.
        super.onSaveInstanceState(outState);
        // 保存登录状态
        outState.putBoolean("isLogin", DataContans.isLogin);
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, possibly in a new process where
        // the static DataContans fields are empty. The config is re-initialised and the user
        // fields are reloaded from the user preferences before any view is built.
        if (savedInstanceState != null) {
            AppConfig.init();
            // 恢复从SP缓存的数据
            DataContans.isLogin = savedInstanceState.getBoolean("isLogin");
            // 设置用户数据
            SpTool tool = SpManager.a(AppConfig.config.spUser);
            DataContans.realName = tool.b("user_reality_name", "");
            DataContans.idNumber = tool.b("user_id_number", "");
            DataContans.phoneNumber = tool.b("user_phone_number", "");
            DataContans.cachedString = tool.b("about_us_url", "");
            DataContans.isRealNameVerified = DataContans.isRealNameVerified();
            DataContans.isFirstBooking = DataContans.isFirstBooking();
            DataContans.userId = tool.b("user_id", "");
        }

        // 初始化绑定
        final ActivityMainBinding binding = (ActivityMainBinding) inflateBinding(R.layout.activity_main);
        viewPager = c(R.id.mian_viewpager);
        homeTab = c(R.id.act_home_tabHome);
        mineTab = c(R.id.act_mine_tabMine);
        workTab = c(R.id.act_tabWork);
        downloadLayout = c(R.id.view);
        // 初始化fragment
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        workFragment = new WorkFragment();
        mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(workFragment);
        fragments.add(mineFragment);
        // 初始化viewpager
        viewPager.setNoScroll(true);
        pagerAdapter = new ViewPagerStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Setting the page and the tab highlight together keeps the pager and the buttons in step
        // from the start.
        viewPager.setCurrentItem(0);
        updateTabs(0);
        // An intent without this extra counts as true, so onResume will request the homepage.
        orderState = getIntent().getBooleanExtra("order_state", true); // 获取订单状态
        homeTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        workTab.setOnClickListener(this);
        versionPresenter = new UploadVersionPersenter(this);
        // 添加到presenter集合
        a(versionPresenter);
        // 注册下载监听器
        updateReceiver = new UpdataBroadcastReceiver();
        // DOWNLOAD_COMPLETE is broadcast for every finished download, so the receiver filters by
        // the saved download id.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查版本更新
        if (versionCheckPending) {
            // versionCheckPending is cleared straight after, so the check runs once per resume
            // cycle only while the flag is set.
            versionPresenter.checkVersion("0");
            versionCheckPending = false;
        }
        // 获得当前页面
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            updateTabs(0);
        } else if (currentItem == 1) {
            updateTabs(1);
        } else if (currentItem == 2) {
            updateTabs(2);
        }
        // When the flag is false (the SplashActivity path), no homepage request is made from here.
        if (orderState) {
            // 主页首页接口请求
            initHomeDataRequest(null);
        }
        // 同盾 SDK 初始化
        try {
            // Runs on every resume. A thrown FMException is only printed, and events are only
            // logged.
            FMAgent.initWithCallback(this, UrlConstans.tongdunEnv, new FMCallback() {
                @Override
                public void onEvent(String event) {
                    Log.i("MainActivity", "---onEvent()--->" + event);
                }
            });
        } catch (FMException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers posted HomeEntity objects here. The argument is ignored, and each call
     * reloads the homepage. The presenter is created lazily once and reused, and its result
     * arrives in showHome.
     */
    @Subscribe
    public void initHomeDataRequest(final HomeEntity homeEntity) {
        if (homePresenter == null) {
            homePresenter = new HomePresenter(this);
            a(homePresenter);//添加到presenter集合
        }
        homePresenter.loadHomepage();
    }

    /**
     * 当点击底部导航栏按钮时触发的事件处理方法。
     *
     * @param v 被点击的按钮视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_home_tabHome:
                // 切换到首页（指定项：0，不使用平滑滚动）
                viewPager.setCurrentItem(0, false);
                // 更新底部导航栏的视觉状态：选中首页按钮，设置其他按钮为未选中状态
                updateTabs(0);
                break;

            // For a logged-out user the pager stays where it is but the tab is still highlighted.
            // onResume later restores the highlight to match the real page.
            case R.id.act_tabWork:
                // 检查用户是否已登录
                if (!DataContans.isLogin) {
                    // 用户未登录，引导其返回登录页面
                    DataContans.returnToLogin();
                } else {
                    // 用户已登录，跳转到工作页面（指定项：1，不使用平滑滚动）
                    viewPager.setCurrentItem(1, false);
                }
                // 更新底部导航栏的视觉状态：选中工作按钮
                updateTabs(1);
                break;

            case R.id.act_mine_tabMine:
                // 检查用户是否已登录
                if (!DataContans.isLogin) {
                    // 用户未登录，引导其返回登录页面
                    DataContans.returnToLogin();
                } else {
                    // 用户已登录，跳转到个人中心页面（指定项：2，不使用平滑滚动）
                    viewPager.setCurrentItem(2, false);
                }
                // 更新底部导航栏的视觉状态：选中个人中心按钮
                updateTabs(2);
                break;
        }
    }


    /**
     * 根据传入的参数更新底部导航栏的选中状态。
     *
     * @param position 指定的导航项位置：0 为首页，1 为工作，2 为个人中心。
     */
    private void updateTabs(int position) {
        // One tab gets the selected colour and the other two get the second colour. Any position
        // outside 0 to 2 changes nothing.
        if (position == 0) {
            // 选中首页并设置文本颜色
            homeTab.setChecked(true);
            mineTab.setChecked(false);
            workTab.setChecked(false);
            homeTab.setTextColor(Color.parseColor("#2DA8E1"));
            mineTab.setTextColor(Color.parseColor("#999999"));
            workTab.setTextColor(Color.parseColor("#999999"));
        } else if (position == 1) {
            // 选中工作并设置文本颜色
            workTab.setChecked(true);
            mineTab.setChecked(false);
            homeTab.setChecked(false);
            workTab.setTextColor(Color.parseColor("#2DA8E1"));
            homeTab.setTextColor(Color.parseColor("#999999"));
            mineTab.setTextColor(Color.parseColor("#999999"));
        } else if (position == 2) {
            // 选中个人中心并设置文本颜色
            homeTab.setChecked(false);
            mineTab.setChecked(true);
            workTab.setChecked(false);
            homeTab.setTextColor(Color.parseColor("#999999"));
            mineTab.setTextColor(Color.parseColor("#2DA8E1"));
            workTab.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 显示Home数据
     */
    @Override
    public void showHome(HomeEntity homeEntity) {
        // A null entity is skipped, but getData() is assumed non-null. The same two keys are
        // written by SplashActivity when it loads the homepage.
        if (homeEntity != null) {
            SpManager.a(AppConfig.config.spUser).a("is_frist_booking", homeEntity.getData().isAccepOrder);
            SpManager.a(AppConfig.config.spUser).a("isAccepOrderSubmit", homeEntity.getData().isAccepOrderSubmit);
        }
    }

    @Override
    public void showVersion(Version versionEntity) {
        // 获取当前安装app版本名称
        String currentVersion = DeviceUtils.getVersionName(MainActivity.this);
        String currentOptionalVersion = versionEntity.getData().getOptionalVersion();
        String currentUploadVersion = versionEntity.getData().getVersion();
        // The MD5 and the URL are stored before the up-to-date check, so they are saved even when
        // the method returns early. The download receiver later verifies the file against this
        // stored MD5.
        SpManager.a(AppConfig.config.spUser).a("apk_md5", versionEntity.getData().getMd5());
        downloadUrl = versionEntity.getData().getDownloadUrl();
        // 当前版本是最新版本
        if (currentVersion.equals(versionEntity.getData().getVersion())) {
            return;
        }
        // 判断是否强制更新
        if (VersionUtils.compareVersion(currentOptionalVersion, currentVersion, currentUploadVersion) == 1) {
            // 当前版本是强制更新版本
            showForceUpdateDialog();
        } else if (VersionUtils.compareVersion(currentOptionalVersion, currentVersion, currentUploadVersion) == 0) {
            // 当前版本是可选更新版本
            showOptionalUpdateDialog();
        }
    }

    /**
     * Offers two choices: the decline button only closes the dialog, while the confirm button
     * clears forceUpdate and starts the permission-then-download path.
     */
    private void showOptionalUpdateDialog() {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.a(false);
        builder.b("您当前版本不是最新版本，\n请重新下载更新");
        builder.b("暂不更新", new Dialog.OnClickListener() {
            // 设置暂不更新按钮的监听器
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss(); // 关闭对话框
            }
        });
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                forceUpdate = false;
                requestStoragePermissionAndDownload();
                dialog.dismiss(); // 关闭对话框
            }
        });
        Dialog dialog = builder.a();
        dialog.show();
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is requested. On grant the download starts from downloadUrl and
     * the download layout is shown. On denial the user is pointed to the settings screen.
     */
    public void requestStoragePermissionAndDownload() {
        PermissionsUtils.a(this, new PermissionsUtils.Callback() {
            @Override
            public void a(@NonNull String permission, boolean isGranted, boolean isFirstRequest) {
                if (isGranted) {
                    if (forceUpdate) {
                        downloadLayout.setVisibility(View.VISIBLE);
                    }
                    downLoadAPKUtils.downloadApk(MainActivity.this, downloadUrl);
                    downloadLayout.setVisibility(View.VISIBLE);
                } else {
                    showPermissionSettingsDialog();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Has a single confirm button, so the dialog offers no way to decline. That button sets
     * forceUpdate before starting the same path as the optional dialog.
     */
    private void showForceUpdateDialog() {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.a(false);
        builder.b("您当前版本不是最新版本，\n请重新下载更新");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                forceUpdate = true;
                requestStoragePermissionAndDownload();
                dialog.dismiss(); // 关闭对话框
            }
        });
        Dialog dialog = builder.a();
        dialog.show();
    }

    /**
     * Show permission settings dialog
     */
    private void showPermissionSettingsDialog() {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.a(false);
        builder.b("打开应用设置界面\n开启存储权限。");

        builder.a("去设置", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                // Opens the system app-details screen for the app's package so the user can grant
                // storage access there.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.daldetro.xd", null);
                intent.setData(uri);
                startActivity(intent, null);
                // Re-arms the version check so that the onResume after returning from settings
                // shows the update dialog again.
                versionCheckPending = true;
                dialog.dismiss(); // 关闭对话框
            }
        });

        Dialog dialog = builder.a();
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10086 is handled, by installing the downloaded APK. Every other result
        // is ignored.
        switch (requestCode) {
            // 安装apk
            case 10086:
                installDownloadedApk(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared environment index to 0 before unregistering the receiver.
        UrlConstans.currentEnv = 0;
        unregisterReceiver(updateReceiver);
    }

    /**
     * 设置文件权限为所有用户可读，仅所有者可写。
     *
     * @param filePath 文件路径
     */
    public void makeWorldWritable(String filePath) {
        // 设置文件权限为所有用户可读
        String[] chmodCommand = {"chmod", "644", filePath};
        // Runs chmod as a separate process with mode 644 on the given path. waitFor blocks the
        // caller until chmod exits, and the exit status is not checked.
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            process = runtime.exec(chmodCommand);
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the thread's interrupt flag instead of swallowing the interruption. The
            // finally block destroys the process in both the success and failure cases.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 安装APK文件。
     *
     * @param context 上下文对象
     * @param apkFile APK文件对象
     */
    public void installApk(Context context, File apkFile) {
        // The file mode is changed before the install intent is built.
        makeWorldWritable(apkFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 (API 24) 及以上
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = MyFileProvider.getUriForFile(context, "com.acmenxd.xd.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 安装下载的APK文件
     */
    private void installDownloadedApk(Context context) {
        // 获取下载的APK文件
        File apkFile = downLoadAPKUtils.getApkFile(context);
        // 安装APK
        installApk(context, apkFile);
    }

    /**
     * 广播接收器，用于接收下载完成广播
     */
    public class UpdataBroadcastReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1. The id is compared with the stored down_load_id (default
            // 0), so completions of other downloads are ignored.
            long currentDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (SpManager.a(AppConfig.config.spUser).b("down_load_id", 0L) == currentDownloadId) {
                // 下载完成
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadUri = downloadManager.getUriForDownloadedFile(currentDownloadId);
                String postDownloadMD5 = SpManager.a(AppConfig.config.spUser).b("apk_md5", "");
                // The string produced by MD5.a from the APK file must equal the stored apk_md5,
                // ignoring case. On a mismatch the user sees a toast and nothing is installed.
                if (!postDownloadMD5.equalsIgnoreCase(MD5.a(downLoadAPKUtils.getApkFile(context)))) {
                    Toaster.a("下载出错，请重新下载");
                    return;
                }
                // 校验通过后安装apk
                installDownloadedApk(context);
            }
        }
    }
}
