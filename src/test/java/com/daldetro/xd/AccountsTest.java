package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.utils.code.MD5;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.login.CaptchaLoginActivity;
import com.daldetro.xd.view.login.ForgetPasswordActivity;
import com.daldetro.xd.view.login.LoginActivity;
import com.daldetro.xd.view.login.RegisterActivity;
import com.daldetro.xd.view.login.ResetPwdActivity;
import com.daldetro.xd.view.login.SetPasswordActivity;
import com.daldetro.xd.view.login.UplPhoneSuccessOrFailActivity;
import com.daldetro.xd.view.login.UploadPhoneSmsCodeActivity;
import com.daldetro.xd.view.login.UploadUserPhoneActivity;
import com.daldetro.xd.view.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountsTest extends AppTest {

    private static SpTool user() {
        return SpManager.a(AppConfig.config.spUser);
    }

    /** Waits for a live picture captcha on the screen and returns the code drawn on it. */
    private static String imageCode(final Activity a, final String field) throws Exception {
        waitFor(() -> {
            PicCaptchaSignEntity s = ReflectionHelpers.getField(a, field);
            return s != null && server.lastImageCode(s.data.checkCodeId) != null;
        });
        PicCaptchaSignEntity s = ReflectionHelpers.getField(a, field);
        return server.lastImageCode(s.data.checkCodeId);
    }

    private static void opened(Intent intent, Class<?> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Activity passwordLogin(String mobile, String pwd) throws Exception {
        Activity a = start(LoginActivity.class, null);
        type(a, R.id.edit_username, mobile);
        type(a, R.id.edit_password, pwd);
        type(a, R.id.edt_image_captcha, imageCode(a, "captchaSign"));
        click(a, R.id.login_btn_login);
        return a;
    }

    /** Fills phone and picture code, asks for the SMS code and types the code the server sent. */
    private static void smsCode(final Activity a, String field, final String mobile) throws Exception {
        type(a, R.id.edit_username, mobile);
        type(a, R.id.edt_msg_captcha, imageCode(a, field));
        click(a, R.id.timer);
        waitFor(() -> server.lastCode(mobile) != null && ((TextView) a.findViewById(R.id.timer)).getText().toString().endsWith("秒"));
        type(a, R.id.identifiCode_et, server.lastCode(mobile));
    }

    private static Activity setPassword(Intent intent, String pwd) throws Exception {
        opened(intent, SetPasswordActivity.class);
        Activity s = start(SetPasswordActivity.class, intent);
        type(s, R.id.edt_setpassword, pwd);
        type(s, R.id.edt_reset_password, pwd);
        click(s, R.id.btn_confirm);
        toast("密码设置成功");
        return s;
    }

    @Test
    public void passwordLoginSavesTokenAndOpensMain() throws Exception {
        server.newAccount("13900030001").password = MD5.a("abc123");
        Activity a = passwordLogin("13900030001", "abc999");
        toast("密码错误");
        assertNull(shadowOf(a).getNextStartedActivity());

        a = passwordLogin("13900030001", "abc123");
        opened(next(a), MainActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(user().b("login_token", "").isEmpty());
        assertEquals("13900030001", user().b("username", ""));
        assertEquals("13900030001", DataContans.getPhoneNumber());
    }

    @Test
    public void smsLoginOfNewNumberLeadsToSetPassword() throws Exception {
        CaptchaLoginActivity a = start(CaptchaLoginActivity.class, null);
        smsCode(a, "captchaSign", "13900030002");
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_photo_captcha)).getDrawable()).getBitmap());
        click(a, R.id.btn_confirm);
        Intent i = next(a);
        opened(i, SetPasswordActivity.class);
        assertEquals("13900030002", i.getStringExtra("username"));
        assertEquals("0", i.getStringExtra("updatePasswordType"));
        assertTrue(DataContans.isLoggedIn());
    }

    @Test
    public void registerSetsPasswordAndTheAccountLogsIn() throws Exception {
        String url = UrlConstans.apiBaseUrl + "h5/agreement";
        SpManager.a(AppConfig.config.spUrl).a("useAgreementUrl", url);
        RegisterActivity a = start(RegisterActivity.class, null);
        TextView deal = a.findViewById(R.id.pro_deal);
        ((Spanned) deal.getText()).getSpans(0, deal.length(), ClickableSpan.class)[0].onClick(deal);
        Intent web = next(a);
        opened(web, WebActivity.class);
        assertEquals(url, web.getStringExtra("web_url"));

        smsCode(a, "captchaSign", "13900030003");
        click(a, R.id.register_btn_commit);
        Activity s = setPassword(next(a), "abc123");
        opened(next(s), MainActivity.class);
        assertEquals(MD5.a("abc123"), server.account("13900030003").password);

        opened(next(passwordLogin("13900030003", "abc123")), MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        server.newAccount("13900030004").password = MD5.a("old111");
        ForgetPasswordActivity f = start(ForgetPasswordActivity.class, null);
        smsCode(f, "captchaSignEntity", "13900030004");
        click(f, R.id.btn_confirm);
        Intent i = next(f);
        assertTrue(i.getBooleanExtra("fromForgetPasswordActivity", false));
        Activity s = setPassword(i, "new222");
        assertTrue(s.isFinishing());
        assertEquals("", user().b("login_token", ""));

        passwordLogin("13900030004", "old111");
        toast("密码错误");
        opened(next(passwordLogin("13900030004", "new222")), MainActivity.class);
    }

    @Test
    public void passwordChangesWhileLoggedIn() throws Exception {
        loginAs("13900030005");
        server.account("13900030005").password = MD5.a("abc123");
        ResetPwdActivity r = start(ResetPwdActivity.class, null);
        type(r, R.id.reset_edold, "abc123");
        type(r, R.id.reset_edNew, "xyz789");
        type(r, R.id.reset_edNewAgain, "xyz789");
        click(r, R.id.reset_commit);
        toast("密码修改成功");
        assertTrue(r.isFinishing());
        assertEquals(MD5.a("xyz789"), server.account("13900030005").password);
    }

    @Test
    public void phoneNumberChanges() throws Exception {
        loginAs("13900030006");
        UploadUserPhoneActivity u = start(UploadUserPhoneActivity.class, null);
        type(u, R.id.edit_userphone, "13900030016");
        click(u, R.id.btn_submit);
        Intent i = next(u);
        assertEquals("13900030016", i.getStringExtra("phone"));

        UploadPhoneSmsCodeActivity s = start(UploadPhoneSmsCodeActivity.class, i);
        waitFor(() -> server.lastCode("13900030016") != null);
        type(s, R.id.et_smscode, server.lastCode("13900030016"));
        click(s, R.id.btn_submit);
        Intent r = next(s);
        assertEquals("1", r.getStringExtra("type"));
        assertEquals(server.account("13900030016").id, DataContans.getUserId());
        assertNull(server.account("13900030006"));

        Activity done = start(UplPhoneSuccessOrFailActivity.class, r);
        assertTrue(((TextView) done.findViewById(R.id.text_phone)).getText().toString().endsWith("13900030016"));
        click(done, R.id.btn_submit);
        opened(next(done), LoginActivity.class);
        assertEquals("", user().b("login_token", ""));
    }

    @Test
    public void logOutFromMineTab() throws Exception {
        loginAs("13900030007");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.act_mine_tabMine);
        waitFor(() -> main.findViewById(R.id.exit_app_btn) != null);
        click(main, R.id.exit_app_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        clickText(d.getWindow().getDecorView(), "确定");
        Intent i;
        do {
            i = next(main);
        } while (!LoginActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("", user().b("login_token", ""));
        assertFalse(DataContans.isLoggedIn());
    }

    @Test
    public void emptyOrMismatchedFieldsShowTheScreensMessages() throws Exception {
        Activity a = start(LoginActivity.class, null);
        click(a, R.id.login_btn_login);
        toast("手机号不能为空");
        type(a, R.id.edit_username, "13900030008");
        click(a, R.id.login_btn_login);
        toast("密码不能为空");

        Activity f = start(ForgetPasswordActivity.class, null);
        type(f, R.id.edit_username, "13900030008");
        click(f, R.id.timer);
        toast("图片验证码不能为空");

        Activity s = start(SetPasswordActivity.class, null);
        type(s, R.id.edt_setpassword, "abc123");
        type(s, R.id.edt_reset_password, "abc124");
        click(s, R.id.btn_confirm);
        toast("两次密码输入不一致");

        Activity r = start(ResetPwdActivity.class, null);
        click(r, R.id.reset_commit);
        toast("原密码不能为空");
        assertNull(server.lastCode("13900030008"));
    }

    @Test
    public void wrongPictureOrSmsCodeIsRefused() throws Exception {
        CaptchaLoginActivity a = start(CaptchaLoginActivity.class, null);
        String code = imageCode(a, "captchaSign");
        PicCaptchaSignEntity first = ReflectionHelpers.getField(a, "captchaSign");
        type(a, R.id.edit_username, "13900030009");
        type(a, R.id.edt_msg_captcha, code.equals("0000") ? "1111" : "0000");
        click(a, R.id.timer);
        toast("图片验证码错误，请重新输入");
        waitFor(() -> ReflectionHelpers.getField(a, "captchaSign") != first);
        assertNull(server.lastCode("13900030009"));

        smsCode(a, "captchaSign", "13900030009");
        type(a, R.id.identifiCode_et, server.lastCode("13900030009").equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_confirm);
        toast("短信验证码错误，请重新输入");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void serverRefusalsShowItsMessages() throws Exception {
        passwordLogin("13900030010", "abc123");
        toast("该手机号尚未注册，请先注册");

        server.newAccount("13900030011").password = MD5.a("abc123");
        RegisterActivity g = start(RegisterActivity.class, null);
        type(g, R.id.edit_username, "13900030011");
        type(g, R.id.edt_msg_captcha, imageCode(g, "captchaSign"));
        click(g, R.id.timer);
        toast("该手机号已注册，请直接登录");

        loginAs("13900030012");
        server.account("13900030012").password = MD5.a("abc123");
        ResetPwdActivity r = start(ResetPwdActivity.class, null);
        type(r, R.id.reset_edold, "abc999");
        type(r, R.id.reset_edNew, "xyz789");
        type(r, R.id.reset_edNewAgain, "xyz789");
        click(r, R.id.reset_commit);
        toast("原始密码错误");
        assertEquals(MD5.a("abc123"), server.account("13900030012").password);

        Intent i = new Intent().putExtra("phone", "13900030011");
        UploadPhoneSmsCodeActivity s = start(UploadPhoneSmsCodeActivity.class, i);
        waitFor(() -> server.lastCode("13900030011") != null);
        type(s, R.id.et_smscode, server.lastCode("13900030011"));
        click(s, R.id.btn_submit);
        Intent res = next(s);
        assertEquals("2", res.getStringExtra("type"));
        Activity done = start(UplPhoneSuccessOrFailActivity.class, res);
        assertEquals("该手机号已被其他账户使用", ((TextView) done.findViewById(R.id.text_phone)).getText().toString());
        assertNotNull(server.account("13900030012"));
    }
}
