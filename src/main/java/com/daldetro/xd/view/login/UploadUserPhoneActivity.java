/*
 * First step of changing the phone number: the user types a new number. Only when the text is
 * exactly 11 characters long does the submit button switch to its active background and accept
 * taps. A tap then checks the number with StringUtil.isMobileNumber. If it passes, the screen
 * opens UploadPhoneSmsCodeActivity with the number, minus spaces, in the phone extra, and closes
 * itself.
 */
package com.daldetro.xd.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.acmenxd.toaster.Toaster;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;

import io.reactivex.functions.Consumer;

public class UploadUserPhoneActivity extends BaseActivity {

    Button submitButton;
    private NyCompatEditText phoneEdit;
    /**
     * Set from the text length alone; the format check happens on tap.
     */
    boolean phoneValid = false;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadphone);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "更换手机号", "", new ViewUtils.OnTitleListener() {
            @Override public void onBackClick() {
                finish();
            }
        });
        initViews();
    }

    public void initViews(){
        submitButton = (Button) findViewById(R.id.btn_submit);
        phoneEdit = (NyCompatEditText) findViewById(R.id.edit_userphone);
        RxTextView.textChanges(phoneEdit).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override public void accept(CharSequence charSequence) throws Exception {
                // The length counts every character, spaces included, so the 11-character gate is
                // applied to the raw text while the value sent onward has its spaces removed.
                if (charSequence.toString().length() == 11) {
                    phoneValid = true;
                    submitButton.setBackground(getResources().getDrawable(R.drawable.normal_btn_bg));
                } else {
                    phoneValid = false;
                    submitButton.setBackground(getResources().getDrawable(R.drawable.unnormal_btn_bg));
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Limits repeat taps to one per 2000 ms.
                ClickLimitUtils.setViewClickLimit(submitButton, 2000);
                if (!phoneValid) {
                    return;
                }
                if (!StringUtil.isMobileNumber(phoneEdit.getText().toString())) {
                    Toaster.a("手机号码格式错误，请重新录入");
                } else {
                    Bundle phone = new Bundle();
                    phone.putString("phone",phoneEdit.getText().toString().replace(" ", ""));
                    a(UploadPhoneSmsCodeActivity.class,phone);
                    // This screen is closed rather than kept underneath; after a failed change,
                    // the result screen reopens it itself.
                    finish();
                }
            }
        });

    }
}
