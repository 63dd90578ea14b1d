/*
 * Second step of changing the phone number. It receives the new number from the previous screen
 * and asks MsgCodeVerifyPresenter to send a verification code to it. It then sends the number, the
 * typed code and the user id through UploadPhonePresenter. initViews must run before initData,
 * because initData writes to the views and simulates a tap on the timer button, which requests the
 * first code as soon as the screen opens. The countdown starts only once the code request
 * succeeds, in showMsgCodeVerify. Whatever the upload response, the next screen is
 * UplPhoneSuccessOrFailActivity, with the result passed in its extras.
 */
package com.daldetro.xd.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.toaster.Toaster;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;
import com.daldetro.xd.presenter.IMsgCodeVerify;
import com.daldetro.xd.presenter.IUploadPhone;
import com.daldetro.xd.presenter.MsgCodeVerifyPresenter;
import com.daldetro.xd.presenter.UploadPhonePresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

import io.reactivex.functions.Consumer;

public class UploadPhoneSmsCodeActivity extends BaseActivity implements View.OnClickListener, IMsgCodeVerify.IView,
        IUploadPhone.IView{

    Button submitButton;
    TimeButton timerButton;
    MsgCodeVerifyPresenter msgCodePresenter;
    UploadPhonePresenter uploadPhonePresenter;
    String phone;
    TextView phoneText;
    private NyCompatEditText smsCodeEdit;
    /**
     * Mirrors whether the code field holds any text; the submit branch ignores taps while it is
     * false.
     */
    boolean codeEntered = false;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smscode);
        d(R.layout.layout_title);
        // Back opens a confirmation dialog. Only its confirm action closes this screen; the cancel
        // action just dismisses the dialog.
        ViewUtils.setupTitleBar(g(), R.drawable.left, "填写验证码", "", new ViewUtils.OnTitleListener() {
            @Override public void onBackClick() {
                Dialog.Builder builder = new Dialog.Builder(UploadPhoneSmsCodeActivity.this);
                builder.b("您是否要放弃本次操作");
                builder.a(false);
                builder.b("取消", new Dialog.OnClickListener() {
                    @Override public void onClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
                builder.a("确定", new Dialog.OnClickListener() {
                    @Override public void onClick(Dialog dialog, View v) {
                        finish();
                        dialog.dismiss();
                    }
                });
                builder.a().show();
            }
        });
        initViews();
        initData();
    }

    public void initData(){
        phone = getIntent().getStringExtra("phone");
        phoneText.setText(phone);
        // The interval is 60 * 2 * 1000 = 120000 ms, that is, two minutes.
        timerButton.setTextSuffix("秒").setFinishText("重新获取").setInterval(60 * 2 * 1000);
        msgCodePresenter = new MsgCodeVerifyPresenter(this);
        uploadPhonePresenter = new UploadPhonePresenter(this);
        a(msgCodePresenter,uploadPhonePresenter);
        // Simulates a tap so that onClick sends the first code request without user action; it
        // comes last because the presenters must already exist.
        timerButton.performClick();
    }

    public void initViews(){
        phoneText = (TextView) findViewById(R.id.text_phone);
        submitButton = (Button) findViewById(R.id.btn_submit);
        smsCodeEdit = (NyCompatEditText) findViewById(R.id.et_smscode);
        timerButton = c(R.id.timer);
        timerButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // skipInitialValue ignores the starting text, so the flag and background change only on
        // real edits. Any non-empty text, even a single space, marks the code as entered.
        RxTextView.textChanges(smsCodeEdit).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.toString().length() > 0) {
                    codeEntered = true;
                    submitButton.setBackground(getResources().getDrawable(R.drawable.normal_btn_bg));
                } else {
                    codeEntered = false;
                    submitButton.setBackground(getResources().getDrawable(R.drawable.unnormal_btn_bg));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share a limit of one tap per 2000 ms.
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()){
            case R.id.timer:
                // "3" is sent as the request type for this flow, and the last two arguments are
                // null.
                msgCodePresenter.requestMsgCodeVerify(phone,"3",null,null);
                break;
            case R.id.btn_submit:
                if (!codeEntered){
                    return;
                }
                // Spaces are stripped before the check, so a field holding only spaces passes the
                // codeEntered gate but is then rejected as empty.
                String code = smsCodeEdit.getText().toString().replace(" ", "");
                if (StringUtil.isEmpty(code)) {
                    Toaster.a("验证码不能为空");
                } else {
                    uploadPhonePresenter.uploadPhone(phone,code,DataContans.getUserId());
                }
                break;
        }
    }

    @Override
    public void showMsgCodeVerify(MsgCodeVertifyEntity data) {
        timerButton.startCountDown();
    }

    /**
     * onPause and onDestroy both hand the timer this class's name. The null check covers a
     * teardown in which the timer view was never bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerButton != null) timerButton.saveTime(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerButton != null) timerButton.saveTimeAndLog(getClass().getName());
    }


    /**
     * Code 100000 is treated as success: type "1" and the phone number go to the result screen.
     * Any other code sends type "2" with the server message, which the result screen shows as the
     * failure text.
     */
    @Override
    public void showUploadPhone(HttpEntity resp) {
        Bundle bundle = new Bundle();
        if (resp.getCode()==100000){
            bundle.putString("type","1");
            bundle.putString("phone",phone);
        }else {
            bundle.putString("type","2");
            bundle.putString("msg",resp.getMsg());
        }
        a(UplPhoneSuccessOrFailActivity.class, bundle);
        finish();
    }
}
