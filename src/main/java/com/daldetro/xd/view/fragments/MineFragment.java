/*
 * Shows the signed-in user's profile and settings screen: masked phone and bank card, real name,
 * app version, and rows that lead to password, phone, bank card, feedback, help and about pages.
 * The view is inflated in a(), its views are looked up and the two presenters created in
 * initViews, and one shared click handler is then bound to every row and the exit button. User
 * details come from DataContans and are re-read on every onResume. Logout and the
 * bank-verification check run through the presenters, whose results come back into onLoggedOut and
 * showBankVerifyResult.
 */
package com.daldetro.xd.view.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.ToastMessage;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.GetBankVerifyResultNewResponse;
import com.daldetro.xd.presenter.login.GetBankVerifyResultNewPresenter;
import com.daldetro.xd.presenter.login.IGetBankVerifyResultNew;
import com.daldetro.xd.presenter.login.ILoginOut;
import com.daldetro.xd.presenter.login.LoginOutPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DeviceUtils;
import com.daldetro.xd.utils.DialogUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.view.login.AnswerQuestionActivity;
import com.daldetro.xd.view.login.BankCardChangeActivity;
import com.daldetro.xd.view.login.FeedBackActivity;
import com.daldetro.xd.view.login.LoginActivity;
import com.daldetro.xd.view.login.ResetPwdActivity;
import com.daldetro.xd.view.login.UploadUserPhoneActivity;
import com.daldetro.xd.view.realname.OCRScanIdCardActivity;
import com.daldetro.xd.view.web.WebActivity;

/**
 * @description 我 Fragment
 *
 */

public class MineFragment extends BaseFragment implements View.OnClickListener,
        IGetBankVerifyResultNew.IView, ILoginOut.IView{

    /**
     * Both presenters are created in initViews with this fragment as their view; their results
     * come back through the ILoginOut and IGetBankVerifyResultNew callbacks below.
     */
    private LoginOutPresenter loginOutPresenter;
    private GetBankVerifyResultNewPresenter bankVerifyPresenter;

    private RelativeLayout aboutUsRl, servicePhoneRl, changePasswordRl, feedBackRl,
            answerQuestionRl, changeBankcardRl, changePhoneRl;
    private Button exitAppBtn;
    private TextView appVersionTv, userNameTv, userPhoneTv, userBankcardTv;

    @SuppressLint("MissingSuperCall")
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_mine, null);
        // initViews must run first because bindClickListeners dereferences the views it assigns;
        // swapping the two calls would throw a NullPointerException.
        initViews(view);
        bindClickListeners();
        return view;
    }

    private void initViews(View view) {
        userNameTv = view.findViewById(R.id.user_name_tv);
        userPhoneTv = view.findViewById(R.id.user_phone_tv);
        changePasswordRl = view.findViewById(R.id.change_password_rl);
        servicePhoneRl = view.findViewById(R.id.service_phone_rl);
        aboutUsRl = view.findViewById(R.id.about_us_rl);
        answerQuestionRl = view.findViewById(R.id.rl_answer_question);
        feedBackRl = view.findViewById(R.id.feed_back);
        appVersionTv = view.findViewById(R.id.app_version_tv);
        exitAppBtn = view.findViewById(R.id.exit_app_btn);
        changePhoneRl = view.findViewById(R.id.change_phone);
        changeBankcardRl = view.findViewById(R.id.change_bankcard);
        userBankcardTv = view.findViewById(R.id.user_bankcard);

        // Each presenter takes this fragment as its view, and its results come back through
        // onLoggedOut or showBankVerifyResult.
        loginOutPresenter = new LoginOutPresenter(this);
        bankVerifyPresenter = new GetBankVerifyResultNewPresenter(this);
        a(loginOutPresenter, bankVerifyPresenter);
    }

    private void bindClickListeners() {
        aboutUsRl.setOnClickListener(this);
        exitAppBtn.setOnClickListener(this);
        servicePhoneRl.setOnClickListener(this);
        changePasswordRl.setOnClickListener(this);
        feedBackRl.setOnClickListener(this);
        answerQuestionRl.setOnClickListener(this);
        changePhoneRl.setOnClickListener(this);
        changeBankcardRl.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so values changed while another activity was in
        // front appear when the user returns.
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        String versionName = DeviceUtils.getVersionName(getContext());
        // The change-bank-card row is hidden until the card is verified, so its click path further
        // down only runs for verified users.
        if (DataContans.isBankCardVerified())
            changeBankcardRl.setVisibility(View.VISIBLE);
        else
            changeBankcardRl.setVisibility(View.GONE);
        appVersionTv.setText("普惠 " + versionName);

        String userPhone = DataContans.getPhoneNumber();
        // Keeps the first 3 and everything from index 7 on, e.g. "12345678901" becomes
        // "123****8901"; numbers of 7 characters or fewer leave the text view unchanged.
        if (!StringUtil.isEmpty(userPhone) && userPhone.length() > 7) {
            userPhoneTv.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length()));
        }
        String cardNumber = DataContans.getBankCardNumber();
        // Keeps the first 6 and last 4 digits and puts one star for each of the remaining
        // length-10 digits, e.g. "1234567890123456" becomes "123456******3456"; numbers of 14
        // digits or fewer are not shown at all.
        if (!StringUtil.isEmpty(cardNumber) && cardNumber.length() > 14) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cardNumber.length() - 10; i++) {
                sb.append("*");
            }
            userBankcardTv.setText(cardNumber.substring(0, 6) + sb.toString() +cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
        }

        if (DataContans.isRealNameVerified())
            userNameTv.setText(DataContans.getRealName());
        else
            userNameTv.setText("未实名");
    }

    @Override
    public void onClick(View v) {
        // The clicked view and a 2000 ms limit are passed to ClickLimitUtils before any branch
        // runs.
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.change_password_rl:
                // Password change is offered only when logged in; otherwise the click does
                // nothing.
                if (DataContans.isLoggedIn())
                    a(ResetPwdActivity.class);
                break;
            case R.id.service_phone_rl:
                showServiceCallDialog();
                break;
            case R.id.about_us_rl:
                // The about-us address is read from the spUrl preference store under "aboutUsUrl"
                // and passed to WebActivity with a fixed page title.
                Bundle bundle = UrlConstans.buildWebBundle(SpManager.a(AppConfig.config.spUrl).b("aboutUsUrl", ""));
                bundle.putString("web_title", "关于我们");
                a(WebActivity.class, bundle);
                break;
            case R.id.feed_back:
                a(FeedBackActivity.class);
                break;
            case R.id.rl_answer_question:
                a(AnswerQuestionActivity.class);
                break;
            case R.id.change_phone:
                // Changing the phone requires real-name verification; otherwise a dialog offers
                // the ID-card OCR scan instead.
                if (DataContans.isRealNameVerified())
                    a(UploadUserPhoneActivity.class);
                else
                    DialogUtils.showDialogWithJump(getContext(),
                            ToastMessage.unverifiedRealNameToast, OCRScanIdCardActivity.class);
                break;

            case R.id.change_bankcard:
                // Nothing opens here directly: the screen to show is chosen in
                // showBankVerifyResult once the presenter answers for this ID number.
                bankVerifyPresenter.requestBankVerifyResult(DataContans.getIdNumber());
                break;
            case R.id.exit_app_btn:
                Dialog.Builder builder = new Dialog.Builder(getContext());
                builder.b("确定退出当前账号？");
                builder.a(false);
                builder.a("确定", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View which) {
                        // The dialog is dismissed before the logout request starts; the cancel
                        // button only dismisses.
                        dialog.dismiss();
                        loginOut();
                    }
                });
                builder.b("取消", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View which) {
                        dialog.dismiss();
                    }
                });
                builder.a().show();
                break;
            default:
                break;
        }
    }

    private void loginOut() {
        loginOutPresenter.loginOut();
    }

    /**
     * 拨打客服热线电话
     */
    private void showServiceCallDialog() {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.a("客服电话");
        builder.a(false);
        // The number is shown with dashes, while the dial intent below gets the same number as
        // digits only.
        builder.b("400-555-0100");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                dialPhone("4005550100");
                dialog.dismiss();
            }
        });
        builder.b("取消", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 系统会将这个Activity放入到一个任务栈中执行
        startActivity(intent);
    }

    @Override
    public void onLoggedOut() {
        // The session token is cleared first, then the user preference store and the host are
        // acted on.
        TokenManager.getInstance().clearToken();
        SpManager.a(AppConfig.config.spUser).a();
        a(LoginActivity.class);
        b.finish();
    }

    @Override
    public void showBankVerifyResult(GetBankVerifyResultNewResponse response) {
        GetBankVerifyResultNewResponse.DataBean data = response.getData();
        if (data != null) {
            // A null data object does nothing. Code "0" goes straight on, "2" only shows a waiting
            // toast, "4" and "5" share a retry dialog with an empty title, and any other code
            // shows the information-mismatch dialog.
            switch (data.getCodeX()) {
                case "0":
                    a(BankCardChangeActivity.class);
                    break;
                case "2":
                    Toaster.a("认证中，请耐心等待");
                    break;
                case "4":
                case "5":
                    showBankVerifyDialog("", "认证失败，请重新认证!");
                    break;
                default:
                    showBankVerifyDialog("信息不符", "您当前输入银行卡号与实名认证信息不符，核实后请重新输入！");
                    break;
            }
        }
    }

    /**
     * The dialog has only a confirm button and cannot be cancelled, so the user always goes on to
     * the bank card change screen after reading the message.
     */
    public void showBankVerifyDialog(String title, String message) {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.a(title);
        builder.a(false);
        builder.b(message);
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                dialog.dismiss();
                a(BankCardChangeActivity.class);
            }
        });
        builder.a().show();
    }
}
