/*
 * Drives password recovery: the user enters a phone number, a picture captcha and an SMS code,
 * then is sent on to set a new password. A captcha is requested on start by simulating a tap on
 * its image. The loaded captcha entity supplies the checkCodeId that both the SMS request and the
 * final retrieval must carry. A successful retrieval stores the returned token and user, opens
 * SetPasswordActivity and closes this screen. The send-code countdown is saved under the class
 * name on pause and destroy and restored on create, so it carries over when the screen is left and
 * reopened.
 */
package com.daldetro.xd.view.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.presenter.captcha.CaptchaPresenter;
import com.daldetro.xd.presenter.captcha.ICaptcha;
import com.daldetro.xd.presenter.login.IRetrieve;
import com.daldetro.xd.presenter.login.RetrievePresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.EditerRulerImpl;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ICaptcha.IView, IRetrieve.IView {

    private NyCompatEditText phoneEdit;
    private NyCompatEditText captchaEdit;
    private NyCompatEditText identifyCodeEdit;
    private TimeButton sendCodeButton;
    private View codeLine;
    private View captchaLine;
    private ImageView captchaImage;
    private View usernameLine;

    private String phone;
    private String identifyCode;
    private String captchaCode;

    /**
     * Set only by onCaptchaLoaded; until then the SMS and confirm actions cannot proceed.
     */
    private PicCaptchaSignEntity captchaSignEntity;
    private CaptchaPresenter captchaPresenter;
    private RetrievePresenter retrievePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "找回密码", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        initViews();
        initListeners();
        initData();
    }


    private void initViews() {
        phoneEdit = findViewById(R.id.edit_username);
        identifyCodeEdit = findViewById(R.id.identifiCode_et);
        captchaEdit = findViewById(R.id.edt_msg_captcha);

        sendCodeButton = findViewById(R.id.timer);
        captchaImage = findViewById(R.id.img_photo_captcha);

        usernameLine = c(R.id.view_one);
        captchaLine = c(R.id.view_two);
        codeLine = c(R.id.view_three);
    }


    private void initListeners() {
        sendCodeButton.setOnClickListener(this);
        phoneEdit.setmOnFocusChangeListener(this);
        identifyCodeEdit.setmOnFocusChangeListener(this);
        captchaEdit.setmOnFocusChangeListener(this);
        captchaImage.setOnClickListener(this);
    }


    private void initData() {
        phoneEdit.setRuler(new EditerRulerImpl());

        retrievePresenter = new RetrievePresenter(this);
        captchaPresenter = new CaptchaPresenter(this);
        a(retrievePresenter, captchaPresenter);
        // Restores any countdown saved under this class name before its suffix, finish text and
        // 120000 ms interval are configured.
        sendCodeButton.restoreTime(getClass().getName());
        sendCodeButton.setTextSuffix("秒").setFinishText("重新获取").setInterval(120000);

        // Goes through onClick, so the first captcha load uses the same path as a user tap.
        captchaImage.performClick();
    }


    public void confirmAction(View view) {
        ClickLimitUtils.setViewClickLimit(view, 1000);
        // Spaces are removed before validation, so digits typed or shown in space-separated groups
        // are checked as one number.
        phone = phoneEdit.getText().toString().replace(" ", "").trim();
        identifyCode = identifyCodeEdit.getText().toString().trim();
        captchaCode = captchaEdit.getText().toString().trim();

        // Checks run in a fixed order (phone, phone format, picture captcha, SMS code) and only
        // the first failure is toasted.
        if (Utils.a(phone)) {
            Toaster.a("手机号不能为空");
        } else if (!StringUtil.isMobileNumber(phone)) {
            Toaster.a("手机号格式不正确");
        } else if (StringUtil.isEmpty(captchaCode)) {
            Toaster.a("图片验证码不能为空");
        } else if (Utils.a(identifyCode)) {
            Toaster.a("验证码不能为空");
        } else {
            // Without a loaded captcha the tap does nothing and shows no message.
            if (captchaSignEntity != null && captchaSignEntity.data != null) {
                retrievePresenter.retrieve(phone, captchaSignEntity.data.checkCodeId, captchaCode, identifyCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendCodeButton != null) {
            sendCodeButton.saveTime(getClass().getName());
        }
    }


    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()) {
            case R.id.timer:
                phone = phoneEdit.getText().toString().replace(" ", "").trim();
                String inputCaptchaText = captchaEdit.getText().toString().trim();
                if (Utils.a(phone)) {
                    Toaster.a("手机号不能为空");
                } else if (!StringUtil.isMobileNumber(phone)) {
                    Toaster.a(getResources().getString(R.string.phone_number_legal));
                } else if (StringUtil.isEmpty(inputCaptchaText)) {
                    Toaster.a("图片验证码不能为空");
                } else {
                    // The captcha id is needed for the SMS request, so a missing captcha is
                    // reported as an error instead of sending.
                    if (captchaSignEntity == null) {
                        Toaster.a("图片验证码错误");
                        return;
                    }
                    captchaPresenter.sendMsgCode(phone, "2", inputCaptchaText, captchaSignEntity.data.checkCodeId);
                }
                break;
            case R.id.img_photo_captcha:// 从后台获取图片验证码
                captchaPresenter.loadCaptcha();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sendCodeButton != null) {
            sendCodeButton.saveTimeAndLog(getClass().getName());
        }
    }

    @Override
    public void onMsgCodeSent(String msgCodeId) {
        // The countdown starts only after the server confirms the code was sent, not on the tap
        // itself.
        sendCodeButton.startCountDown();
    }

    @Override
    public void displayCaptcha(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
    }

    @Override
    public void onCaptchaLoaded(PicCaptchaSignEntity captchaSignEntity) {
        this.captchaSignEntity = captchaSignEntity;
    }

    @Override
    public void refreshCaptcha() {
        // Clears the old captcha text so it is not resent with the new captcha id.
        if (captchaPresenter != null) {
            captchaEdit.setText("");
            captchaPresenter.loadCaptcha();
        }
    }

    @Override
    public void showRetrieve(UserEntity entity) {
        // Token and user are saved before navigation so the next screen finds the session in
        // place.
        TokenManager.getInstance().saveToken(entity.data);
        DataContans.saveUserEntity(entity);
        Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        bundle.putString("updatePasswordType", "0");
        bundle.putBoolean("fromForgetPasswordActivity", true);
        a(SetPasswordActivity.class, bundle);
        finish();
    }

    /**
     * Only the three fields registered in initListeners reach here; each maps to its underline.
     */
    @Override
    public void onFocusChange(View itemView, boolean hasFocus) {
        View view = null;
        switch (itemView.getId()) {
            case R.id.edit_username:
                view = usernameLine;
                break;
            case R.id.identifiCode_et:
                view = codeLine;
                break;
            case R.id.edt_msg_captcha:
                view = captchaLine;
                break;
            default:
                break;
        }
        // A focused field gets the cursor color on its underline; an unfocused one gets the
        // neutral color.
        int colorId = hasFocus ? R.color.color_cursor : R.color.color_eeeeee;
        view.setBackgroundColor(getResources().getColor(colorId));
    }
}
