/*
 * Shows the outcome of a phone-number change, chosen by the type extra. "1" means success and
 * shows the new number; any other value shows the msg extra as the failure text. After success,
 * both the button and the back key clear the token and user preferences and open LoginActivity.
 * After failure, the button reopens the phone entry screen.
 */
package com.daldetro.xd.view.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.utils.ViewUtils;

/**
 * Name: UplPhoneSuccessOrFailActivity
 * Describe: 变更手机号结果
 */

public class UplPhoneSuccessOrFailActivity extends BaseActivity{

    /**
     * Read in showResult, which onCreate calls before any key or button event can arrive, so later
     * checks see the value from the intent.
     */
    String resultType;//1：成功  其他：失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadphone_succeed);
        d(R.layout.layout_title);
        showResult();
    }

    public void showResult(){
        resultType = getIntent().getStringExtra("type");
        if ("1".equals(resultType)){
            ViewUtils.setupTitleBar(g(), "变更成功", "", null);
            String phone = getIntent().getStringExtra("phone");
            TextView tv = c(R.id.text_phone);
            tv.setText("恭喜您手机号码变更成功！\n当前绑定手机号码为："+phone);
            ImageView image = c(R.id.image);
            image.setBackgroundDrawable(getResources().getDrawable(R.drawable.granted));
            Button btn = c(R.id.btn_submit);
            btn.setText("确认并重新登录");
        }else {
            ViewUtils.setupTitleBar(g(), "变更失败", "", null);
            String msg = getIntent().getStringExtra("msg");
            TextView tv = c(R.id.text_phone);
            tv.setText(msg);
            ImageView image = c(R.id.image);
            image.setBackgroundDrawable(getResources().getDrawable(R.drawable.granted));
            Button btn = c(R.id.btn_submit);
            btn.setText("请重试");
        }
    }

    /**
     * On the success screen the back key runs the same logout as the button instead of just
     * closing this screen.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if ("1".equals(resultType)) {
                logoutAndGoToLogin();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the token, then the user preferences, before opening LoginActivity and closing this
     * screen.
     */
    private void logoutAndGoToLogin() {
        TokenManager.getInstance().clearToken();
        SpManager.a(AppConfig.config.spUser).a();
        a(LoginActivity.class);
        finish();
    }

    /**
     * Button handler that receives the tapped view. Success ends the session; failure reopens
     * UploadUserPhoneActivity so the user can enter a number again.
     */
    public void loginOut(View view) {
        if ("1".equals(resultType)) {
            logoutAndGoToLogin();
        } else {
            a(UploadUserPhoneActivity.class);
            finish();
        }
    }
}
