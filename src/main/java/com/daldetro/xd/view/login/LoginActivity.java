/*
 * Drives the password login screen. onCreate binds the views, attaches the listeners and creates
 * the presenters, in that order, then requests a first captcha image by simulating a tap on it.
 * The activity is the view for both LoginPresenter and CaptchaPresenter: the captcha presenter
 * returns a bitmap and a sign entity, and the sign's checkCodeId later goes into the login
 * request. loginAction checks the phone, password and captcha in turn, stops at the first failure
 * with a toast, and otherwise sends a LoginParameter. On success the token is saved and the user
 * is sent to SetPasswordActivity or to MainActivity, depending on exitPassword.
 */
package com.daldetro.xd.view.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.frame.utils.code.MD5;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.request.LoginParameter;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.presenter.captcha.CaptchaPresenter;
import com.daldetro.xd.presenter.captcha.ICaptcha;
import com.daldetro.xd.presenter.login.ILogin;
import com.daldetro.xd.presenter.login.LoginPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.widget.EditerRulerImpl;
import com.daldetro.xd.widget.NyCompatEditText;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, ICaptcha.IView, ILogin.IView {

    private LoginPresenter loginPresenter;
    private CaptchaPresenter captchaPresenter;
    /**
     * Starts empty. initData replaces it with the stored number and loginAction with
     * getPhoneNumber's result. showLoginSucceed saves and forwards whatever value it holds at that
     * moment.
     */
    private String phone = "";// 手机号
    private String password;// 密码
    private Button loginButton;// 登录
    private ImageView captchaImage;// 验证码图片
    private NyCompatEditText usernameEdit,passwordEdit, captchaEdit;// 用户名、密码、验证码
    private TextView registerText, forgotPasswordText, msgLoginText;// 注册、忘记密码、动态码登录按钮
    private View usernameLine, passwordLine, captchaLine;

    private String captchaCode;
    /**
     * Stays null until onCaptchaLoaded runs. loginAction refuses to submit while it is null,
     * because its checkCodeId must go with the typed captcha.
     */
    private PicCaptchaSignEntity captchaSign;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //清空用户名
        SpManager.a(AppConfig.config.spUser).a("username", "");
		// bindViews must run first because setListeners and initData dereference the bound fields.
		// initData's performClick relies on the click listener that setListeners attaches.
		bindViews();
		setListeners();
		initData();
	}


    private void bindViews() {
        usernameEdit = c(R.id.edit_username);
        passwordEdit = c(R.id.edit_password);
        captchaEdit = c(R.id.edt_image_captcha);
        registerText = c(R.id.txt_register);
        captchaImage = c(R.id.pic_captcha_ivCaptcha);
        forgotPasswordText = c(R.id.txt_forgot_password);
        msgLoginText = c(R.id.txt_msg_login);
        loginButton = c(R.id.login_btn_login);
        usernameLine = c(R.id.view_one);
        passwordLine = c(R.id.view_two);
        captchaLine = c(R.id.view_three);
    }

	/**
	 * 设置点击监听
	 */
	private void setListeners() {
		registerText.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
        msgLoginText.setOnClickListener(this);
        // onFocusChange maps each of these three field ids to its own underline view.
        captchaEdit.setmOnFocusChangeListener(this);
        usernameEdit.setmOnFocusChangeListener(this);
        passwordEdit.setmOnFocusChangeListener(this);
        captchaImage.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
    private void initData() {
        usernameEdit.setRuler(new EditerRulerImpl());
        loginPresenter = new LoginPresenter(this);
        captchaPresenter = new CaptchaPresenter(this);
        a(loginPresenter,captchaPresenter);
        //从本地获取手机号
        phone= SpManager.a(AppConfig.config.spUser).b("username","");
        // A stored number is shown only if it passes isMobileNumber. getPhoneNumber treats any "*"
        // in the field as "the masked stored number is shown" and then returns phone instead of
        // the field text.
        if (!Utils.a(phone)&& StringUtil.isMobileNumber(phone)) {
            usernameEdit.setText(StringUtil.maskPhoneNumber(phone));
            // The phone is already filled in, so focus moves straight to the password.
            passwordEdit.requestFocus();
        }

        // Goes through onClick, which applies the 1000 ms click limit and calls onInputInvalid.
        // That clears the captcha field and loads the first image.
        captchaImage.performClick();
    }


	@Override
	public void displayCaptcha(Bitmap bitmap) {
        // A null bitmap falls back to the default drawable, so the image view is never left blank.
        if (bitmap==null){
            captchaImage.setImageResource(R.drawable.defalut_pic_code);
        }else {
            captchaImage.setImageBitmap(bitmap);
        }
	}


    @Override
    public void onCaptchaLoaded(PicCaptchaSignEntity picCaptchaSign) {
        captchaSign = picCaptchaSign;
    }

    @Override
    public void refreshCaptcha() {
     // Reuses onInputInvalid, so the old typed code is cleared together with the new image.
     onInputInvalid();
    }

    //登录成功
    @Override
    public void showLoginSucceed(UserEntity model) {
        SpManager.a(AppConfig.config.spUser).a("username", phone);//保存用户名
        TokenManager.getInstance().saveToken(model.data);
        // When exitPassword is false the user goes to SetPasswordActivity with the username and
        // updatePasswordType "0", and this activity is not finished in that branch. Otherwise
        // MainActivity opens and this screen closes.
        if (!model.data.exitPassword){
            Bundle bundle=new Bundle();
            bundle.putString("username",phone);
            bundle.putString("updatePasswordType","0");
            a(SetPasswordActivity.class,bundle);
        }else {
            a(MainActivity.class);
            closeActivity();
        }
    }

    @Override
    public void showLoginError(HttpException he) {

    }

    @Override
    public void onMsgCodeSent(String msg) {

    }

    //登录
    public void loginAction(View view) {
        // Blocks repeated taps on the login view for 1000 ms.
        ClickLimitUtils.setViewClickLimit(view, 1000L);
        password=passwordEdit.getText().toString().trim();
        captchaCode=captchaEdit.getText().toString().trim();
        // Returns the stored number rather than the field text whenever the field still contains
        // "*".
        phone = getPhoneNumber();

        // Each check returns right after its toast, so only the first failing rule is reported.
        // For example, a valid phone with an empty password never reaches the captcha checks.
        if (Utils.a(phone)) {
            Toaster.a("手机号不能为空");
            return;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            Toaster.a(getResources().getString(R.string.phone_number_legal));
            return;
        }
        if (Utils.a(password)) {
            Toaster.a("密码不能为空");
            return;
        }
        if (!StringUtil.isValidPassword(password)) {
            Toaster.a("请输入包含数字和字母的6-16位密码");
            return;
        }
        if (StringUtil.isEmpty(captchaCode)){
            Toaster.a("图片验证码不能为空");
            return;
        }
        // Covers the case where a captcha was typed but no sign has been received yet.
        if (captchaSign==null){
            Toaster.a("图片验证码错误");
            return;
        }
        LoginParameter parameter=new LoginParameter();
        parameter.imgCheckCode=captchaCode;
        parameter.imgCheckCodeId=captchaSign.data.checkCodeId;
        parameter.mobile=phone;
        // The password is passed through MD5.a instead of being sent as typed.
        parameter.password= MD5.a(password);
        // loginType is "0" and msgCheckCode is left null. The only code sent is the image captcha
        // with its checkCodeId.
        parameter.loginType="0";
        parameter.msgCheckCode=null;
        loginPresenter.login(parameter);
    }

    //判断是否用本地的手机号
    private String getPhoneNumber() {
        String s = usernameEdit.getText().toString();
        // Any "*" in the field means the masked stored number is being shown. Edits that keep a
        // "*" still yield the stored number.
        if (s.contains("*")) {
            return phone;
        }
        // Spaces are removed before trimming, so "123 4567 8901" becomes "12345678901".
        String numString = usernameEdit.getText().toString().replace(" ", "").trim();
        return numString;
    }

    @Override
    public void onInputInvalid() {
        // The field is cleared before a new captcha is requested, so an old code is not submitted
        // with the new checkCodeId.
        captchaEdit.setText("");
        captchaPresenter.loadCaptcha();
    }


    public void closeActivity() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The 1000 ms limit applies to every view routed here, including the captcha image.
		ClickLimitUtils.setViewClickLimit(v, 1000L);
		switch (v.getId()) {
		case R.id.txt_forgot_password://忘记密码
            a(ForgetPasswordActivity.class);
			break;
        case R.id.txt_register://注册
            a(RegisterActivity.class);
            break;
		case R.id.txt_msg_login://手机动态码登录
            a(CaptchaLoginActivity.class);
			break;
        case R.id.pic_captcha_ivCaptcha://验证码刷新
            onInputInvalid();
            break;
		}
	}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Picks the underline that belongs to the focused field. The underline takes the cursor
        // colour while focused and color_eeeeee otherwise.
        View itemView = null;
        switch (v.getId()) {
            case R.id.edit_username:
                itemView  = usernameLine;
                break;
            case R.id.edit_password:
                itemView = passwordLine;
                break;
            case R.id.edt_image_captcha:
                itemView = captchaLine;
                break;
        }
        itemView .setBackgroundColor(getResources().getColor(hasFocus ? R.color.color_cursor : R.color.color_eeeeee));
    }

	/**
	 * 监听返回键，关闭 Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed: closeActivity runs, then h(), and true is returned so the
		// superclass never sees this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			h();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
