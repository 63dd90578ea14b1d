/*
 * Collects a new password twice and sends it to SetPassWordPresenter, together with the username
 * and update type taken from the launching intent. The extras are read in the a(Bundle) override,
 * and the presenter is built and registered at the end of onCreate. confirmAction, which receives
 * the tapped view, runs local checks before calling the presenter. On success the screen either
 * opens MainActivity or, when reached from forgot-password, clears the stored token and user
 * preferences; both paths then close it. Both inputs share one focus listener that recolours the
 * divider under the focused field.
 */
package com.daldetro.xd.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.frame.utils.code.MD5;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.UpdatePassword;
import com.daldetro.xd.presenter.login.ISetPassWord;
import com.daldetro.xd.presenter.login.SetPassWordPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.widget.NyCompatEditText;

/**
 * Describe: 设置密码
 */

public class SetPasswordActivity extends BaseActivity implements View.OnFocusChangeListener, ISetPassWord {

    private NyCompatEditText newPwdEdit;
    private NyCompatEditText resetPwdEdit;
    private String password;
    private String confirmPassword;
    private SetPassWordPresenter presenter;
    private View topView, secondView;
    private String username;
    private String updatePasswordType;
    /**
     * True only when the launching intent carries fromForgetPasswordActivity set to true; it
     * decides which path showUpdatePassword takes.
     */
    private boolean fromForgetPassword;

    @Override
    protected void a(@NonNull Bundle bundle) {
        super.a(bundle);
        Bundle username = getIntent().getExtras();
        // Without extras, username and updatePasswordType stay null and fromForgetPassword stays
        // false, and those are the values the presenter later receives.
        if (username == null) {
            return;
        }
        this.username = username.getString("username");
        updatePasswordType = username.getString("updatePasswordType");
        fromForgetPassword = username.getBoolean("fromForgetPasswordActivity",false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "设置密码", new ViewUtils.OnTitleListener() {
            @Override public void onBackClick() {
                goBack();
            }
        });
        bindViews();
        bindFocusListeners();
        initPresenter();
    }

    private void bindViews() {
        newPwdEdit = c(R.id.edt_setpassword);
        resetPwdEdit = c(R.id.edt_reset_password);
        topView = c(R.id.view_top);
        secondView = c(R.id.view1);
    }

    private void bindFocusListeners() {
        newPwdEdit.setmOnFocusChangeListener(this);
        resetPwdEdit.setmOnFocusChangeListener(this);
    }

    private void initPresenter() {
        presenter = new SetPassWordPresenter(this);
        a(presenter);
    }


    public void confirmAction(View view) {
        // Limits repeat taps on the button to one per 1000 ms, so a quick double tap does not send
        // the request twice.
        ClickLimitUtils.setViewClickLimit(view, 1000);
        // Inputs are trimmed, so leading or trailing spaces never count toward the format check or
        // the match check.
        password = newPwdEdit.getText().toString().trim();
        confirmPassword = resetPwdEdit.getText().toString().trim();

        if (Utils.a(password) || Utils.a(confirmPassword)) {
            Toaster.a("密码不能为空");
            return;
        }
        if (!StringUtil.isValidPassword(password) || !StringUtil.isValidPassword(confirmPassword)) {
            Toaster.a("请输入包含数字和字母的6-16位密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            Toaster.a("两次密码输入不一致");
            return;
        }
        // Both fields go through MD5.a before sending; they are equal at this point because the
        // match check just passed.
        presenter.setPassword(updatePasswordType, username, MD5.a(password), MD5.a(confirmPassword));
    }

    public void goBack() {
        finish();
    }

    @Override
    public void showUpdatePassword(UpdatePassword resp) {
        Toaster.a("密码设置成功");
        // The normal flow continues into MainActivity. The forgot-password flow instead drops the
        // saved token and user preferences, so the user has to sign in again.
        if (!fromForgetPassword){
        a(MainActivity.class);}
        else {
            TokenManager.getInstance().clearToken();
            SpManager.a(AppConfig.config.spUser).a();
        }
        finish();
    }

    @Override
    public void showError(HttpException e) {
        Toaster.a(e.b());
        // Both fields are emptied after a failure, so the user re-enters the pair from scratch.
        newPwdEdit.setText("");
        resetPwdEdit.setText("");
    }

    /**
     * Colours the divider under the field that gains focus and sets it back to the neutral colour
     * when focus leaves. edt_setpassword maps to topView and edt_reset_password maps to
     * secondView.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View availdedView;
        switch (v.getId()) {
            case R.id.edt_setpassword:
                availdedView = topView;
                break;
            case R.id.edt_reset_password:
                availdedView = secondView;
                break;
            default:
                availdedView = null;
                break;
        }

        availdedView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.color_cursor : R.color.color_eeeeee));
    }
}
