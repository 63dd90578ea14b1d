package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.view.business.BankcardVerifyActivity;
import com.daldetro.xd.view.realname.OCRScanIdCardActivity;
import com.daldetro.xd.view.realname.RealNameActivity;
import com.daldetro.xd.view.realname.RealNameFailActivity;
import com.daldetro.xd.view.realname.RealNameSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RealNameTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the SenseTime screen that {@code from} opened and hands its answer back. */
    private static void sdk(Activity from) throws Exception {
        Intent req = next(from);
        Activity sdk = Robolectric.buildActivity(Class.forName(req.getComponent().getClassName()).asSubclass(Activity.class), req)
                .create().get();
        shadowOf(from).receiveResult(req, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    /** Scans both sides of the card (name and number corrected) and confirms the notice dialog. */
    private static void scanAndCommit(Activity a, String name, String number) throws Exception {
        click(a, R.id.iv_front);
        sdk(a);
        assertEquals("110101199003070011", text(a, R.id.tv_cardNumber));
        click(a, R.id.iv_back);
        sdk(a);
        type(a, R.id.tv_name, name);
        type(a, R.id.tv_cardNumber, number);
        click(a, R.id.btn_commit);
    }

    @Test
    public void realNameByLiveness() throws Exception {
        loginAs("13900771001");
        Activity a = start(RealNameActivity.class, null);
        click(a, R.id.realname_btnNext);
        toast("格式错误");
        type(a, R.id.realname_edName, "刘 一");
        type(a, R.id.realname_edIdcard, "11010119850101001x");
        click(a, R.id.realname_btnNext);
        sdk(a);
        // The loading box is an AlertDialog too: wait for the success dialog itself.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "实名认证成功!".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("刘一", server.account("13900771001").s("custName"));
        assertEquals("11010119850101001X", DataContans.getIdNumber());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BankcardVerifyActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void ocrWithLiveness() throws Exception {
        loginAs("13900771002");
        Activity a = start(OCRScanIdCardActivity.class, null);
        scanAndCommit(a, "张三丰", "11010119900307002x");
        // With the lender out of reach the uploads fail: the loading box closes and the user tries again.
        UrlConstans.apiBaseUrl = "http://localhost:1/";
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        sdk(a);
        OCRScanIdCardActivity ocr = (OCRScanIdCardActivity) a;
        waitFor(() -> !ocr.loadingDialog.isShowing());
        UrlConstans.initUrls();
        click(a, R.id.btn_commit);
        Dialog notice = ShadowDialog.getLatestDialog();
        clickText(notice.getWindow().getDecorView(), "我知道了");
        sdk(a);
        Intent succ = next(a);
        assertEquals(RealNameSuccActivity.class.getName(), succ.getComponent().getClassName());
        assertEquals("张三丰", server.account("13900771002").s("custName"));
        assertEquals("0", server.account("13900771002").s("isOcrVerify"));
        assertEquals("11010119900307002X", DataContans.getIdNumber());
    }

    @Test
    public void ocrFailureAndAlreadyVerified() throws Exception {
        // The card's number is another customer's: the failure screen shows the lender's message.
        loginAs("13900771003");
        server.account("13900771003").profile.addProperty("certCode", "110101199003070011");
        loginAs("13900771004");
        Activity a = start(OCRScanIdCardActivity.class, null);
        scanAndCommit(a, "张三", "110101199003070011");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        sdk(a);
        Intent fail = next(a);
        assertEquals(RealNameFailActivity.class.getName(), fail.getComponent().getClassName());
        Activity f = start(RealNameFailActivity.class, fail);
        assertEquals("该身份证已被其他账户认证", text(f, R.id.tv_result));
        click(f, R.id.btn_commit);
        assertEquals(OCRScanIdCardActivity.class.getName(), next(f).getComponent().getClassName());

        // A customer with a real name only completes the card pictures, with no liveness.
        server.account("13900771004").profile.addProperty("custName", "张三");
        server.account("13900771004").profile.addProperty("certCode", "110101199003070012");
        loginAs("13900771004");
        a = start(OCRScanIdCardActivity.class, null);
        assertEquals("提交", text(a, R.id.btn_commit));
        scanAndCommit(a, "张三", "110101199003070011");
        toast("身份证信息与实名认证信息不一致，请重试!");
        type(a, R.id.tv_cardNumber, "110101199003070012");
        UrlConstans.apiBaseUrl = "http://localhost:1/";
        click(a, R.id.btn_commit);
        OCRScanIdCardActivity ocr = (OCRScanIdCardActivity) a;
        waitFor(() -> !ocr.loadingDialog.isShowing());
        UrlConstans.initUrls();
        click(a, R.id.btn_commit);
        toast("信息已完善！");
        assertEquals("0", server.account("13900771004").s("isOcrVerify"));
    }
}
