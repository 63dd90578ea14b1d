/*
 * Runs the registration screen, where the user enters a phone number, an image captcha
 * (msgCaptchaEdit) and an SMS code (codeEdit). The image captcha is loaded through
 * CaptchaPresenter at startup. The timer button checks the phone, the captcha text and a loaded
 * sign, then asks CaptchaPresenter to send the SMS code, and the countdown starts only when
 * onMsgCodeSent is called back. Submitting checks the fields and calls RegisterPresenter with the
 * phone and the SMS code. On success the token and user are saved, the callTimestamps entry for
 * this phone is removed and SetPasswordActivity opens. The timer state is saved on pause and
 * destroy and restored on creation, each time keyed by the class name.
 */
package com.daldetro.xd.view.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.presenter.captcha.CaptchaPresenter;
import com.daldetro.xd.presenter.captcha.ICaptcha;
import com.daldetro.xd.presenter.login.IRegister;
import com.daldetro.xd.presenter.login.RegisterPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.widget.EditerRulerImpl;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ICaptcha.IView, IRegister.IView {
    private RegisterPresenter registerPresenter;
    private CaptchaPresenter captchaPresenter;
    private String phone;// 手机号
    private NyCompatEditText phoneEdit, codeEdit, msgCaptchaEdit;
    private TimeButton timerButton;
    private ImageView captchaImage;
    private Button commitButton;
    /**
     * Used as the prefix of the callTimestamps key, so registering with a given phone removes the
     * entry stored under "regist" plus that phone.
     */
    private String actionType = "regist";
    private View phoneLine, codeLine, msgCaptchaLine;
    /**
     * Stays null until onCaptchaLoaded. The timer branch of onClick refuses to request an SMS code
     * while it is null.
     */
    PicCaptchaSignEntity captchaSign;
    private TextView agreementText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                closeActivity();
            }
        });

        // bindViews must come first: setListeners, initPresenters and setAgreementText all use the
        // bound views. initPresenters' performClick relies on the listener attached in
        // setListeners.
        bindViews();
        setListeners();
        initPresenters();
        setAgreementText();
    }

    public void setAgreementText() {
        SpannableStringBuilder style = new SpannableStringBuilder("注册即视作您同意《示例平台注册协议》《授权委托书》");
        //设置文字
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_333333)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // type 1 reads the useAgreementUrl entry and any other value reads powerOfAttorney. The
        // URL is read from the spUrl store at click time, not when the span is built.
        class TextClick extends ClickableSpan {
            String url;
            int type = 0;
            public TextClick(int t) {
                type = t;
            }

            @Override
            public void onClick(View v) {
                ClickLimitUtils.setViewClickLimit(v, 2000L);
                if (type == 1) {
                    //注册协议
                    url=SpManager.a(AppConfig.config.spUrl).b("useAgreementUrl","");

                } else {//授权委托书
                    url=SpManager.a(AppConfig.config.spUrl).b("powerOfAttorney","");

                }

                Bundle bundle =UrlConstans.buildWebBundle(url);
                RegisterActivity.this.a(WebActivity.class, bundle);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.h16));
            }
        }
        style.setSpan(new TextClick(1), 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextClick(2), 18, "注册即视作您同意《示例平台注册协议》《授权委托书》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字点击事件
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(style);
    }

    private void bindViews() {
        phoneEdit = c(R.id.edit_username);
        codeEdit = c(R.id.identifiCode_et);
        msgCaptchaEdit = c(R.id.edt_msg_captcha);
        timerButton = c(R.id.timer);
        captchaImage = c(R.id.img_photo_captcha);
        commitButton = c(R.id.register_btn_commit);
        phoneLine = c(R.id.view_one);
        msgCaptchaLine = c(R.id.view_two);
        codeLine = c(R.id.view_three);
        agreementText = (TextView) findViewById(R.id.pro_deal);

    }

    private void setListeners() {
        phoneEdit.setRuler(new EditerRulerImpl());
        captchaImage.setOnClickListener(this);
        timerButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        phoneEdit.setmOnFocusChangeListener(this);
        codeEdit.setmOnFocusChangeListener(this);
        msgCaptchaEdit.setmOnFocusChangeListener(this);
    }

    private void initPresenters() {

        // The countdown state is restored under the class name, the same key that onPause and
        // onDestroy save it under. The interval is 120 * 1000 = 120000 ms.
        timerButton.restoreTime(this.getClass().getName());
        timerButton.setTextSuffix("秒").setFinishText("重新获取").setInterval(120 * 1000L);
        registerPresenter = new RegisterPresenter(this);
        captchaPresenter = new CaptchaPresenter(this);
        a(registerPresenter, captchaPresenter);
        // Goes through onClick with its 2000 ms limit and loads the first captcha. Unlike
        // refreshCaptcha, this path does not clear the captcha field.
        captchaImage.performClick();

    }


    @Override
    public void onMsgCodeSent(String msg) {
        // The countdown starts only once the presenter reports the code as sent, not when the
        // button is tapped.
        timerButton.startCountDown();
    }


    @Override
    public void displayCaptcha(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
    }

    @Override
    public void onCaptchaLoaded(PicCaptchaSignEntity picCaptchaSign) {// 验证码加载成功
        captchaSign = picCaptchaSign;
    }

    @Override
    public void refreshCaptcha() {
        // The null check means a call made before initPresenters does nothing.
        if (captchaPresenter != null) {
            msgCaptchaEdit.setText("");
            captchaPresenter.loadCaptcha();
        }
    }

    @Override
    public void showRegister(UserEntity model) {
        SpManager.a(AppConfig.config.spUser).a("username", phone);//保存用户名
        TokenManager.getInstance().saveToken(model.data);
        // Removes the timestamp entry keyed by actionType plus phone, for example "regist"
        // followed by the registered number.
        DataContans.callTimestamps.remove(actionType+phone);
        DataContans.saveUserEntity(model);

        Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        // Passes the same username and updatePasswordType "0" extras that LoginActivity sends for
        // a user without a password.
        bundle.putString("updatePasswordType", "0");
        a(SetPasswordActivity.class, bundle);
    }


    //注册提交
    public void submitRegister() {
        // Tapping the commit button arrives here after onClick has already applied its 2000 ms
        // limit. This adds a 1000 ms limit on the same button.
        ClickLimitUtils.setViewClickLimit(commitButton, 1000L);
        phone = phoneEdit.getText().toString().replace(" ", "").trim();
        String code = codeEdit.getText().toString().replace(" ", "").trim();
        String captcha = msgCaptchaEdit.getText().toString().replace(" ", "").trim();

        if (Utils.a(phone)) {
            Toaster.a("手机号不能为空");
            return;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            Toaster.a("手机号格式不正确");
            return;
        }
        // The image captcha is only checked for emptiness here. register receives the phone and
        // the SMS code only.
        if (StringUtil.isEmpty(captcha)) {
            Toaster.a("图片验证码不能为空");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            Toaster.a("验证码不能为空");
            return;
        }

        registerPresenter.register(phone, code);

    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.register_btn_commit://注册
                submitRegister();
                break;
            case R.id.timer:// 重新获取
                //判断手机号，图片验证码
                phone = phoneEdit.getText().toString().replace(" ", "").trim();
                String captcha = msgCaptchaEdit.getText().toString().replace(" ", "").trim();
                if (Utils.a(phone)) {
                    Toaster.a("手机号不能为空");
                    return;
                }
                if (!StringUtil.isMobileNumber(phone)) {
                    Toaster.a("手机号格式不正确");
                    return;
                }
                if (StringUtil.isEmpty(captcha)) {
                    Toaster.a("图片验证码不能为空");
                    return;
                }
                if (captchaSign == null) {
                    Toaster.a("图片验证码错误");
                    return;
                }
                captchaPresenter.sendMsgCode(phone, "0", captcha, captchaSign.data.checkCodeId);
                break;
            case R.id.img_photo_captcha://验证码刷新
                // Unlike refreshCaptcha, this reload leaves any typed captcha text in place.
                captchaPresenter.loadCaptcha();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before bindViews assigned the button.
        if (timerButton != null) {
            timerButton.saveTime(this.getClass().getName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerButton != null) {
            // saveTimeAndLog on pause and saveTime on destroy both use the class name as the key
            // that restoreTime reads.
            timerButton.saveTimeAndLog(this.getClass().getName());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Picks the underline that belongs to the focused field. The underline takes the cursor
        // colour while focused and color_eeeeee otherwise.
        View itemView = null;
        switch (v.getId()) {
            case R.id.edit_username:
                itemView = phoneLine;
                break;
            case R.id.identifiCode_et:
                itemView = codeLine;
                break;
            case R.id.edt_msg_captcha:
                itemView = msgCaptchaLine;
                break;
        }
        itemView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.color_cursor : R.color.color_eeeeee));
    }


}
