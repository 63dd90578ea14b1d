/*
 * Runs a phone-number login screen that uses an image captcha plus an SMS code. On creation it
 * binds the fields, wires the listeners, builds both presenters and then clicks the captcha image
 * to request the first captcha. The ICaptcha.IView callbacks store the image and its sign entity.
 * Both the SMS request and the login read the phone field, the typed image code and the stored
 * sign's checkCodeId, so a loaded captcha is needed before either request is sent. On success the
 * number and token are saved, and the user moves on to password setup or to the main screen.
 */
package com.daldetro.xd.view.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.Utils;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.UrlConstans;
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
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.widget.EditerRulerImpl;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

public class CaptchaLoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ICaptcha.IView, ILogin.IView {
    private LoginPresenter loginPresenter;
    private CaptchaPresenter captchaPresenter;
    private ImageView captchaImage;
    private TimeButton timeButton;
    /**
     * phone holds the last number read from the field, or the stored username. getPhoneNumber
     * falls back to it when the field shows a masked number, so it must keep the real digits.
     */
    private String phone = "", verifyCode;
    private String captchaCode;
    private NyCompatEditText usernameEdit, captchaEdit, smsCodeEdit;
    //输入框下方的分隔线
    private View lineOne, lineTwo, lineThree;
    private TextView agreementText;
    /**
     * Set by onCaptchaLoaded and overwritten each time that runs. Its data.checkCodeId tells the
     * server which captcha the typed code answers.
     */
    private PicCaptchaSignEntity captchaSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha_login);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Order matters here. Listeners must be attached before initData, because initData fires a
        // click on the captcha image and relies on onClick to load the first captcha.
        bindViews();
        setListeners();
        initData();
        setupAgreementText();
    }

    public void setupAgreementText() {
        final String policyAll = "登录即视作您同意《示例金服注册协议》《授权委托书》";
        SpannableStringBuilder policyBuilder = new SpannableStringBuilder(policyAll);
        // The plain prefix "登录即视作您同意" is exactly 8 characters, so the span from 0 to 8 colours
        // only that text, and the clickable spans start at index 8.
        policyBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_333333)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clickable span for one agreement title. clickType 1 reads the URL stored under
        // "useAgreementUrl", and any other value reads the one under "powerOfAttorney". The URL is
        // read when the span is tapped, not when it is built.
        class _1TextClick extends ClickableSpan {
            int clickType = 0;
            String url;

            public _1TextClick(int clickType) {
                this.clickType = clickType;
            }

            @Override
            public void onClick(View view) {
                ClickLimitUtils.setViewClickLimit(view, 2000L);
                if (clickType == 1) {
                    url = SpManager.a(AppConfig.config.spUrl).b("useAgreementUrl", "");
                } else {
                    url = SpManager.a(AppConfig.config.spUrl).b("powerOfAttorney", "");
                }
                a(WebActivity.class, UrlConstans.buildWebBundle(url));
            }

            /**
             * super is not called, so both titles draw in colour h16 without the default link
             * colour and underline.
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                /*
                中间文字颜色
                 */
                ds.setColor(getResources().getColor(R.color.h16));
            }
        }
        // The first bracketed title is 10 characters, from index 8 to 18. 《授权委托书》 is 7 characters,
        // from 18 to the string length of 25. If the text changes, these offsets must be
        // recounted.
        policyBuilder.setSpan(new _1TextClick(1), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyBuilder.setSpan(new _1TextClick(2), 18, policyAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // titles would draw but not respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(policyBuilder);
    }

    private void bindViews() {
        usernameEdit = (NyCompatEditText) c(R.id.edit_username);
        smsCodeEdit = (NyCompatEditText) c(R.id.identifiCode_et);
        timeButton = (TimeButton) c(R.id.timer);
        captchaEdit = (NyCompatEditText) c(R.id.edt_msg_captcha);
        captchaImage = (ImageView) c(R.id.img_photo_captcha);
        lineOne = c(R.id.view_one);
        lineTwo = c(R.id.view_two);
        lineThree = c(R.id.view_three);
        agreementText = (TextView) findViewById(R.id.pro_deal);
    }

    private void setListeners() {
        timeButton.setOnClickListener(this);
        // All three inputs report focus to onFocusChange, which recolours the divider under the
        // field.
        usernameEdit.setmOnFocusChangeListener(this);
        smsCodeEdit.setmOnFocusChangeListener(this);
        captchaEdit.setmOnFocusChangeListener(this);
        captchaImage.setOnClickListener(this);
    }

    private void initData() {
        usernameEdit.setRuler(new EditerRulerImpl());
        // Restores the countdown under the class name, the same key that onPause and onDestroy
        // save under.
        timeButton.restoreTime(getClass().getName());
        // The interval is 1000 × 60 × 2 = 120000 ms, which is two minutes.
        timeButton.setTextSuffix("秒").setFinishText("重新获取").setInterval(1000L * 60 * 2);
        loginPresenter = new LoginPresenter(this);
        captchaPresenter = new CaptchaPresenter(this);
        a(loginPresenter, captchaPresenter);
        phone = SpManager.a(AppConfig.config.spUser).b("username", "");
        // Prefill only a stored number that passes isMobileNumber. It is shown masked, and focus skips
        // to the image captcha.
        if (!Utils.a(phone) && StringUtil.isMobileNumber(phone)) {
            usernameEdit.setText(StringUtil.maskPhoneNumber(phone));
            captchaEdit.requestFocus();
        }
        // The presenters are created above, before this click, because onInputInvalid skips the
        // captcha load while captchaPresenter is null.
        captchaImage.performClick();
    }

    @Override
    public void onMsgCodeSent(String msg) {
        // The countdown starts only when the SMS send is reported, not when the button is tapped.
        timeButton.startCountDown();
    }

    @Override
    public void displayCaptcha(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
    }

    @Override
    public void onCaptchaLoaded(PicCaptchaSignEntity signEntity) {
        this.captchaSign = signEntity;
    }

    @Override
    public void refreshCaptcha() {
        // A refresh from the presenter is handled like a tap on the image: the typed code is
        // cleared and a new captcha is loaded.
        onInputInvalid();
    }

    @Override
    public void showLoginSucceed(UserEntity entity) {
        // Stores the number used for this login; initData prefills it masked next time.
        SpManager.a(AppConfig.config.spUser).a("username", phone);
        TokenManager.getInstance().saveToken(entity.data);
        // When exitPassword is false, SetPasswordActivity opens with the number and
        // updatePasswordType "0", and this screen is not finished. Otherwise MainActivity opens
        // and this screen finishes.
        if (!entity.data.exitPassword) {
            Bundle bundle = new Bundle();
            bundle.putString("username", phone);
            bundle.putString("updatePasswordType", "0");
            a(SetPasswordActivity.class, bundle);
        } else {
            //登录成功的跳转
            a(MainActivity.class);
            finish();
        }
    }

    public void loginAction(View view) {
        ClickLimitUtils.setViewClickLimit(view, 1000L);
        // The checks run in order: phone present, phone format, image code, SMS code, then a
        // loaded sign. Only the first failure is toasted. For example, a valid phone and image
        // code with an empty SMS code shows "验证码不能为空".
        phone = getPhoneNumber();
        verifyCode = smsCodeEdit.getText().toString().trim();
        captchaCode = captchaEdit.getText().toString().trim();
        if (Utils.a(phone)) {
            Toaster.a("手机号不能为空");
        } else if (!StringUtil.isMobileNumber(phone)) {
            Toaster.a("手机号格式不正确");
        } else if (StringUtil.isEmpty(captchaCode)) {
            Toaster.a("图片验证码不能为空");
        } else if (Utils.a(verifyCode)) {
            Toaster.a("验证码不能为空");
        } else if (captchaSign != null && captchaSign.data != null) {
            LoginParameter loginParameter = new LoginParameter();
            loginParameter.imgCheckCode = captchaCode;
            loginParameter.imgCheckCodeId = captchaSign.data.checkCodeId;
            loginParameter.mobile = phone;
            // password stays null because this login sends the SMS and image codes instead.
            // loginType "1" matches the type passed to sendMsgCode in onClick.
            loginParameter.password = null;
            loginParameter.loginType = "1";
            loginParameter.msgCheckCode = verifyCode;
            loginPresenter.login(loginParameter);
        } else {
            Toaster.a("图片验证码错误");
        }
    }

    // 输入框显示的是脱敏号码时沿用已保存的号码
    private String getPhoneNumber() {
        // Otherwise spaces are removed, so "138 1234 5678" becomes "13812345678". Any "*" in the
        // text, even a typed one, selects the saved phone.
        return usernameEdit.getText().toString().contains("*") ? phone : usernameEdit.getText().toString().replace(" ", "").trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeButton != null) {
            timeButton.saveTime(getClass().getName());
        }
    }

    @Override
    public void showLoginError(HttpException e) {
    }

    @Override
    public void onInputInvalid() {
        // Clearing the field first keeps text typed for the old image from being sent with the new
        // checkCodeId.
        if (captchaPresenter != null) {
            captchaEdit.setText("");
            captchaPresenter.loadCaptcha();
        }
    }

    @Override
    public void onClick(View v) {
        // One limiter covers both the countdown button and the captcha image, 2000 ms per view.
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.timer:
                // Runs the same checks as loginAction except the SMS code, since that code is what
                // this tap requests.
                phone = getPhoneNumber();
                captchaCode = captchaEdit.getText().toString().trim();
                if (Utils.a(phone)) {
                    Toaster.a("手机号不能为空");
                } else if (!StringUtil.isMobileNumber(phone)) {
                    Toaster.a("手机号格式不正确");
                } else if (StringUtil.isEmpty(captchaCode)) {
                    Toaster.a("图片验证码不能为空");
                } else if (captchaSign == null) {
                    Toaster.a("图片验证码错误");
                } else {
                    captchaPresenter.sendMsgCode(phone, "1", captchaCode, captchaSign.data.checkCodeId);
                }
                break;
            case R.id.img_photo_captcha:
                onInputInvalid();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeButton != null) {
            // onPause uses saveTimeAndLog and onDestroy uses saveTime, both keyed by the class
            // name read back in initData.
            timeButton.saveTimeAndLog(getClass().getName());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Views other than the three fields leave mView null, so nothing is recoloured.
        View mView = null;
        switch (v.getId()) {
            case R.id.edit_username:
                mView = lineOne;
                break;
            case R.id.edt_msg_captcha:
                mView = lineTwo;
                break;

            case R.id.identifiCode_et:
                mView = lineThree;
                break;
        }
        if (mView != null) {
            // The focused field's divider gets color_cursor, and an unfocused one returns to
            // color_eeeeee.
            mView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.color_cursor : R.color.color_eeeeee));
        }
    }
}
