/*
 * Lets a signed-in user change the login password through three password fields: old password, new
 * password and the new password again. Each field has a clear icon that shows only while the field
 * has text. The commit button runs local checks, then hands the old and new passwords to
 * ResetPersenter. The presenter answers through the IReset callbacks: showPasswordUpdated closes
 * the screen, while showError leaves it open. The presenter is created at the end of onCreate, so
 * submit relies on onCreate having finished.
 */
package com.daldetro.xd.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.frame.utils.code.MD5;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.UpdatePassword;
import com.daldetro.xd.presenter.IReset;
import com.daldetro.xd.presenter.ResetPersenter;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

/**
 * Name: ResetPwdActivity
 * Describe:  重置密码
 */

public class ResetPwdActivity extends BaseActivity implements IReset {

    private EditText newPwdEdit, oldPwdEdit, newPwdAgainEdit;
    private ImageView clearNewButton, clearOldButton, clearNewAgainButton;
    private Button commitButton;
    private ResetPersenter presenter;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "修改登录密码", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });
        newPwdEdit = c(R.id.reset_edNew);
        clearNewButton = c(R.id.reset_ivClearNew);
        oldPwdEdit = c(R.id.reset_edold);
        clearOldButton = c(R.id.reset_ivClearOld);
        newPwdAgainEdit = c(R.id.reset_edNewAgain);
        clearNewAgainButton = c(R.id.reset_ivClearNewAgain);
        commitButton = c(R.id.reset_commit);
        // The clear icons start hidden because the fields start empty; from then on EdWatcher
        // shows or hides them.
        clearNewButton.setVisibility(View.INVISIBLE);
        clearNewAgainButton.setVisibility(View.INVISIBLE);
        clearOldButton.setVisibility(View.INVISIBLE);
        // Each watcher is tied to one field and its own icon, so typing in one field never shows
        // another field's icon.
        newPwdEdit.addTextChangedListener(new EdWatcher(newPwdEdit,clearNewButton));
        newPwdAgainEdit.addTextChangedListener(new EdWatcher(newPwdAgainEdit,clearNewAgainButton));
        oldPwdEdit.addTextChangedListener(new EdWatcher(oldPwdEdit,clearOldButton));
        clearNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText(newPwdEdit);
            }
        });
        clearNewAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText(newPwdAgainEdit);
            }
        });
        clearOldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText(oldPwdEdit);
            }
        });


        // The button only calls submit, so every check and the request itself live in one place.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        presenter = new ResetPersenter(this);
    }

    private void clearText(EditText edittext){
        edittext.setText("");
    }




    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time. The order is: old password present, both new entries present, both new entries at
     * least 6 characters, every value accepted by StringUtil.isValidPassword, then the two new
     * entries equal. For example, old "abc123", new "abc1234" and repeat "abc1235" pass every
     * check up to the last one and stop with the mismatch message.
     */
    private void submit() {
        // validate
        String oldPwd = oldPwdEdit.getText().toString();
        String pwd = newPwdEdit.getText().toString();
        String rePwd = newPwdAgainEdit.getText().toString();
        if (Utils.a(oldPwd)) {
            Toaster.a("原密码不能为空");
            return;
        }
        if (Utils.a(pwd) || Utils.a(rePwd)) {
            Toaster.a("新密码不能为空");
            return;
        }
        if (rePwd.length() < 6|| pwd.length() < 6) {
            Toaster.a("请输入数字和字母的6-16位密码");
            return;
        }
        if (!StringUtil.isValidPassword(oldPwd)) {
            Toaster.a("原密码格式不正确");
            return;
        }
        if (!StringUtil.isValidPassword(pwd) || !StringUtil.isValidPassword(rePwd)) {
            Toaster.a("新密码格式不正确");
            return;
        }
        if (!pwd.equals(rePwd)) {
            Toaster.a("新密码两次输入不一致");
            return;
        }
        // The type value "1" is sent unchanged with every request from this screen. rePwd is
        // passed as the new password; once the equality check has passed it is the same text as
        // pwd.
        String type = "1";
        presenter.resetPassword(type,MD5.a(oldPwd), MD5.a(rePwd));

    }
    /**
     * Keeps one clear icon in step with its field's text and places the cursor after each edit.
     */
    class EdWatcher implements TextWatcher{
        private ImageView clearIcon;
        private EditText editText;
        public EdWatcher(EditText ed,ImageView clearicon){
            this.editText = ed;
            this.clearIcon = clearicon;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text puts the cursor after the last character and shows the icon. Empty
            // text puts the cursor at 0 and hides the icon, which is what happens right after
            // clearText.
            if (s.length() > 0) {
                editText.setSelection(s.length());
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                editText.setSelection(0);
                clearIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showPasswordUpdated(UpdatePassword resp) {
        // A blank server message falls back to the local success text. Either way the screen then
        // closes.
        if (Utils.a(resp.getMsg())) {
            Toaster.a("密码修改成功");
        } else {
            Toaster.a(resp.getMsg());
        }
        finish();
    }

    /**
     * On error the screen stays open with the typed passwords kept, so the user can correct them
     * and resubmit.
     */
    @Override
    public void showError(HttpException e) {
        Toaster.a(e.b());
    }
}
