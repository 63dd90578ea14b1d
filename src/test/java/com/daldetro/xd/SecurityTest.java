package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.acmenxd.retrofit.HttpManager;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.IAllRequest;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.view.security.GrantSucceedActivity;
import com.daldetro.xd.view.security.SecurityActivity;
import com.daldetro.xd.view.security.VerifyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SecurityTest extends AppTest {

    /** Opens the screen as the work tab does and picks the city (province and city row of the picker). */
    private static SecurityActivity city(String category, int province, int city) throws Exception {
        SecurityActivity a = start(SecurityActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class)
                .putExtra("security_fund", category).putExtra("title", "01".equals(category) ? "社保授权" : "公积金授权"));
        final Object before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(a, R.id.select_address);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        pick(0, province);
        pick(1, city);
        waitFor(() -> a.findViewById(R.id.show_view).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void pick(int column, int index) {
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup columns = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        ((ListView) columns.getChildAt(column)).performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label of each row of a list, joined by "|". */
    private static String labels(SecurityActivity a, int list) {
        RecyclerView rv = a.findViewById(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i > 0 ? "|" : "").append(((TextView) rv.getChildAt(i).findViewById(R.id.text_name)).getText());
        }
        return sb.toString();
    }

    /** Types into the form row whose label is label. */
    private static void fill(SecurityActivity a, String label, String text) {
        RecyclerView rv = a.findViewById(R.id.input_recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.text_name)).getText())) {
                ((TextView) row.findViewById(R.id.login_way)).setText(text);
            }
        }
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject task(String mobile, String taskId) {
        return server.account(mobile).map("fundTasks").getAsJsonObject(taskId);
    }

    // Job 1: the cities load; the chosen city's login types and their fields show, switching with the type.
    @Test
    public void chosenCityShowsItsLoginForm() throws Exception {
        realNamed("13966000001", "110101199001011111");
        SecurityActivity a = city("01", 1, 1);
        assertEquals("社保授权", ((TextView) a.findViewById(R.id.layout_title_tvTitle)).getText().toString());
        assertEquals("广东省深圳市", ((TextView) a.findViewById(R.id.select_address)).getText().toString());
        assertEquals("手机号登录|身份证号登录", labels(a, R.id.recycler_view));
        assertEquals("手机号|密码", labels(a, R.id.input_recyclerView));
        clickText(a.findViewById(R.id.recycler_view), "身份证号登录");
        assertEquals("身份证号|密码", labels(a, R.id.input_recyclerView));
    }

    // Job 2: social security with a picture captcha: a wrong code is refused, a new picture is fetched, the right one grants.
    @Test
    public void pictureCaptchaAuthorises() throws Exception {
        String mobile = "13966000002";
        realNamed(mobile, "110101199001011112");
        SecurityActivity a = city("01", 0, 0);
        fill(a, "身份证号", "110101199001011112");
        fill(a, "密码", "secret1");
        click(a, R.id.pro_deal_img_deal);
        click(a, R.id.btn_submit);
        Intent verify = next(a);
        assertEquals("img", verify.getStringExtra("type"));
        VerifyActivity v = start(VerifyActivity.class, verify);
        ImageView picture = v.findViewById(R.id.img_photo_captcha);
        assertNotNull(picture.getDrawable());
        String taskId = verify.getStringExtra("taskId");
        JsonObject task = task(mobile, taskId);
        assertEquals("110101199001011112", task.getAsJsonObject("queryParams").get("id_card").getAsString());

        type(v, R.id.edt_msg_captcha, "99999");
        click(v, R.id.btn_commit);
        waitFor(() -> "验证码错误".equals(toast()));
        String first = task.get("code").getAsString();
        click(v, R.id.img_photo_captcha);
        waitFor(() -> !first.equals(task(mobile, taskId).get("code").getAsString()));
        shadowOf(Looper.getMainLooper()).idle();
        type(v, R.id.edt_msg_captcha, task(mobile, taskId).get("code").getAsString());
        click(v, R.id.btn_commit);
        Intent granted = next(v);
        assertEquals(GrantSucceedActivity.class.getName(), granted.getComponent().getClassName());
        assertEquals("01", granted.getStringExtra("category"));
        assertTrue(server.account(mobile).map("auths").has("fund-01"));
        GrantSucceedActivity g = start(GrantSucceedActivity.class, granted);
        assertEquals("授权", ((TextView) g.findViewById(R.id.layout_title_tvTitle)).getText().toString());
        assertTrue(v.isFinishing());
    }

    // Job 2: provident fund with an SMS code (the form's second login type); a fund without captcha grants at once.
    @Test
    public void smsCaptchaAuthorisesFund() throws Exception {
        String mobile = "13966000003";
        realNamed(mobile, "110101199001011113");
        SecurityActivity a = city("00", 0, 0);
        clickText(a.findViewById(R.id.recycler_view), "公积金账号登录");
        fill(a, "公积金账号", "GJ12345");
        fill(a, "密码", "secret1");
        click(a, R.id.pro_deal_img_deal);
        click(a, R.id.btn_submit);
        Intent verify = next(a);
        VerifyActivity v = start(VerifyActivity.class, verify);
        assertEquals(View.VISIBLE, v.findViewById(R.id.identifiCode_et).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.img_photo_captcha).getVisibility());
        assertEquals("2", task(mobile, verify.getStringExtra("taskId")).getAsJsonObject("queryParams").get("login_type").getAsString());
        click(v, R.id.btn_commit);
        assertEquals("验证码不能为空", toast());
        type(v, R.id.identifiCode_et, task(mobile, verify.getStringExtra("taskId")).get("code").getAsString());
        click(v, R.id.btn_commit);
        assertEquals(GrantSucceedActivity.class.getName(), next(v).getComponent().getClassName());

        SecurityActivity b = city("00", 1, 0);
        assertEquals("广东省深圳市", ((TextView) b.findViewById(R.id.select_address)).getText().toString());
        fill(b, "身份证号", "110101199001011113");
        fill(b, "密码", "secret1");
        click(b, R.id.pro_deal_img_deal);
        click(b, R.id.btn_submit);
        assertEquals(GrantSucceedActivity.class.getName(), next(b).getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    // Rules before and at submit: agreement, complete form, black list, the fund site's answer on a wrong account.
    @Test
    public void submitRulesShowTheirMessages() throws Exception {
        realNamed("13966000004", "110101199001011114");
        SecurityActivity a = city("01", 0, 0);
        fill(a, "身份证号", "110101199001011114");
        click(a, R.id.btn_submit);
        assertEquals("请认真阅读协议内容，如同意请勾选", toast());
        click(a, R.id.pro_deal_img_deal);
        click(a, R.id.btn_submit);
        assertEquals("请填写完整数据", toast());
        fill(a, "身份证号", "110101199001019999");
        fill(a, "密码", "secret1");
        click(a, R.id.btn_submit);
        waitFor(() -> "账号错误，请重新输入".equals(toast()));

        realNamed("13966000005", "110101199001010099");
        SecurityActivity b = city("01", 0, 0);
        fill(b, "身份证号", "110101199001010099");
        fill(b, "密码", "secret1");
        click(b, R.id.pro_deal_img_deal);
        click(b, R.id.btn_submit);
        waitFor(() -> toast() != null && toast().startsWith("尊敬的客户，由于您的信用值过低"));
        assertTrue(server.account("13966000005").map("fundTasks").size() == 0);
    }

    // Three wrong SMS codes end the task: the screen locks and its button then only closes it.
    @Test
    public void wrongCodesLockTheVerifyScreen() throws Exception {
        String mobile = "13966000006";
        realNamed(mobile, "110101199001011116");
        SecurityActivity a = city("01", 1, 1);
        fill(a, "手机号", mobile);
        fill(a, "密码", "secret1");
        click(a, R.id.pro_deal_img_deal);
        click(a, R.id.btn_submit);
        VerifyActivity v = start(VerifyActivity.class, next(a));
        String taskId = v.getIntent().getStringExtra("taskId");
        for (int i = 1; i <= 3; i++) {
            final int tries = i;
            type(v, R.id.identifiCode_et, "000000".equals(task(mobile, taskId).get("code").getAsString()) ? "111111" : "000000");
            click(v, R.id.btn_commit);
            waitFor(() -> task(mobile, taskId).get("tries").getAsInt() == tries);
            settle(); // each reply reaches the screen before the next code is sent, so their toasts keep their order
        }
        waitFor(() -> "验证码输入错误次数达到上限，请次日重新操作".equals(toast()));
        click(v, R.id.btn_commit);
        assertTrue(v.isFinishing());
    }
}
