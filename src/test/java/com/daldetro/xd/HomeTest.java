package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.widget.SwitcherView;
import com.acmenxd.retrofit.HttpManager;
import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.IAllRequest;
import com.daldetro.xd.model.evenbus.HtmlCodeEntity;
import com.daldetro.xd.utils.downLoadAPKUtils;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.login.AnswerQuestionActivity;
import com.daldetro.xd.view.login.BankCardChangeActivity;
import com.daldetro.xd.view.login.FeedBackActivity;
import com.daldetro.xd.view.login.LoginActivity;
import com.daldetro.xd.view.login.MsgListActivity;
import com.daldetro.xd.view.login.ResetPwdActivity;
import com.daldetro.xd.view.web.NotificationWebViewActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.view.web.WebLoadHtmlCodeActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import lender.HomeApi;
import lender.LenderServer;

public class HomeTest extends AppTest {

    private static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Finds the view showing exactly this text under root. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static Dialog dialogWith(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void clickText(Dialog d, String text) {
        find(d.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int unread() throws Exception {
        return HttpManager.INSTANCE.a(IAllRequest.class).queryUnreadNum(UrlConstans.apiBaseUrl + "message/getUnreadNum", "").execute().body().getData();
    }

    @Test
    public void homeTabShowsBannersLoopMessagesUnreadAndReportsLocation() throws Exception {
        System.setProperty("xd.location.city", "深圳市");
        System.setProperty("xd.location.pois", "科技园,深圳湾");
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            loginAs("13940000001");
            MainActivity main = start(MainActivity.class, null);
            ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0);
            SwitcherView switcher = main.findViewById(R.id.switcherView);
            waitFor(() -> pager.getAdapter().getCount() == 2
                    && "欢迎使用示例金融".equals(((TextView) switcher.getCurrentView().findViewById(R.id.tv)).getText().toString())
                    && shadowOf(((ImageView) main.findViewById(R.id.iv_message)).getDrawable()).getCreatedFromResId() == R.drawable.yes_message
                    && server.account("13940000001").store.containsKey("location"));
            assertEquals("深圳市", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
            JsonObject loc = (JsonObject) server.account("13940000001").store.get("location");
            assertEquals("深圳市", loc.get("city").getAsString());
            assertEquals(2, loc.getAsJsonArray("poiIndices").size());

            pager.getChildAt(0).performClick();
            Intent web = next(main);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getExtras().toString().contains("page/spring.html"));

            switcher.getCurrentView().performClick();
            Intent msg = next(main);
            assertEquals(NotificationWebViewActivity.class.getName(), msg.getComponent().getClassName());

            main.findViewById(R.id.iv_message).performClick();
            assertEquals(MsgListActivity.class.getName(), next(main).getComponent().getClassName());
        } finally {
            System.clearProperty("xd.location.city");
            System.clearProperty("xd.location.pois");
        }
    }

    @Test
    public void messageCentrePagesOpensAndMarksRead() throws Exception {
        String mobile = "13940000002";
        LenderServer.Account acc = server.newAccount(mobile);
        for (int i = 1; i <= 25; i++) {
            acc.list("messages").add(LenderServer.obj("id", "m" + i, "title", "还款提醒" + i, "content", "<p>第" + i + "期</p>",
                    "pushTime", 1710000000000L + i, "messageTypeTxt", "通知"));
        }
        loginAs(mobile);
        assertEquals(27, unread());
        MsgListActivity list = start(MsgListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 20);
        assertEquals(20, rv.getAdapter().getItemCount());
        // load more: the next page is appended
        java.lang.reflect.Method more = MsgListActivity.class.getDeclaredMethod("loadMoreIfAvailable");
        more.setAccessible(true);
        more.invoke(list);
        waitFor(() -> rv.getAdapter().getItemCount() == 27);

        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next(list);
        assertEquals(NotificationWebViewActivity.class.getName(), open.getComponent().getClassName());
        NotificationWebViewActivity page = start(NotificationWebViewActivity.class, open);
        WebView webView = page.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        waitFor(() -> server.account(mobile).map("readMessages").has("1"));
        assertEquals(26, unread());
    }

    @Test
    public void mineTabShowsUserAndCardAndOpensEntries() throws Exception {
        String mobile = "13940000003";
        LenderServer.Account acc = server.newAccount(mobile);
        acc.profile.addProperty("custName", "张三");
        acc.profile.addProperty("certCode", "110101199001011234");
        acc.profile.addProperty("isBankCardVerify", "0");
        acc.profile.addProperty("bankCardNo", "6222020200112233445");
        loginAs(mobile);
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        SpManager.a(AppConfig.config.spUser).a("bankcard_number", "6222020200112233445");
        SpManager.a(AppConfig.config.spUrl).a("aboutUsUrl", server.base() + "page/about.html");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.act_mine_tabMine);
        waitFor(() -> "张三".equals(((TextView) main.findViewById(R.id.user_name_tv)).getText().toString()));
        assertEquals("139****0003", ((TextView) main.findViewById(R.id.user_phone_tv)).getText().toString());
        assertEquals("622202*********3445", ((TextView) main.findViewById(R.id.user_bankcard)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.change_bankcard).getVisibility());

        click(main, R.id.change_bankcard);
        assertEquals(BankCardChangeActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.feed_back);
        assertEquals(FeedBackActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.rl_answer_question);
        assertEquals(AnswerQuestionActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.change_password_rl);
        assertEquals(ResetPwdActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.about_us_rl);
        Intent about = next(main);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getExtras().toString().contains("page/about.html"));

        click(main, R.id.exit_app_btn);
        clickText(dialogWith("确定退出当前账号？"), "确定");
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("", SpManager.a(AppConfig.config.spUser).b("user_phone_number", ""));
    }

    private static File picture(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void pick(FeedBackActivity a, File f) {
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void feedbackUploadsTwoPicturesThenSavesText() throws Exception {
        String mobile = "13940000004";
        loginAs(mobile);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedBackActivity a = start(FeedBackActivity.class, null);
        click(a, R.id.add_image);
        pick(a, picture("a.png", 0xff2da8e1));
        waitFor(() -> a.findViewById(R.id.text_big_Picture1).getVisibility() == View.VISIBLE);
        click(a, R.id.show_img2);
        pick(a, picture("b.png", 0xffc8a986));
        waitFor(() -> a.findViewById(R.id.text_big_Picture2).getVisibility() == View.VISIBLE);

        // nothing is sent while the text is empty
        click(a, R.id.rb_suggestion);
        click(a, R.id.btn_commit);
        type(a, R.id.edit_problem, "希望增加夜间模式");
        click(a, R.id.btn_commit);
        waitFor(() -> server.account(mobile).list("feedback").size() == 1);
        JsonObject f = server.account(mobile).list("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", f.get("description").getAsString());
        assertEquals("2", f.get("functionType").getAsString());
        String[] pics = f.get("imageAddr").getAsString().split(",");
        assertEquals(2, pics.length);
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(server.base() + pics[1]).openConnection()).getResponseCode());
        waitFor(() -> "谢谢您提出的宝贵意见！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpQuestionsSearchAndOpenAnswer() throws Exception {
        AnswerQuestionActivity a = start(AnswerQuestionActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        type(a, R.id.et_search, "密码");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        TextView row = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv);
        assertEquals("忘记密码怎么办？", row.getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WebLoadHtmlCodeActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(EventBus.getDefault().getStickyEvent(HtmlCodeEntity.class).getTemplate().contains("短信验证码"));
    }

    @Test
    public void newerVersionOffersDownloadThenInstallsCheckedPackage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        loginAs("13940000006");
        byte[] apk = "PK-new-version".getBytes();
        HomeApi.release(server, "1.1.0", "1.0.0", apk);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        try {
            MainActivity main = start(MainActivity.class, null);
            Dialog d = dialogWith("暂不更新");
            clickText(d, "确定");
            assertFalse(d.isShowing());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view).getVisibility());
            long id = SpManager.a(AppConfig.config.spUser).b("down_load_id", 0L);
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(server.base() + "file/app.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

            // the download finishes: the package is checked against the server's MD5, then installed
            File file = downLoadAPKUtils.getApkFile(app);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), apk);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf((Application) app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            HomeApi.release(server, "1.0.0", "1.0.0", new byte[0]);
        }
    }

    @Test
    public void forcedUpdateHasNoWayOutAndSameVersionNoDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        loginAs("13940000007");
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        try {
            HomeApi.release(server, "1.0.0", "1.0.0", new byte[0]);
            start(MainActivity.class, null);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());

            HomeApi.release(server, "1.2.0", "1.1.0", new byte[]{1});
            start(MainActivity.class, null);
            Dialog d = dialogWith("您当前版本不是最新版本，\n请重新下载更新");
            assertNull(find(d.getWindow().getDecorView(), "暂不更新"));
            assertFalse(shadowOf(d).isCancelable());
        } finally {
            HomeApi.release(server, "1.0.0", "1.0.0", new byte[0]);
        }
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        // without a session the message centre is refused: the app asks to log in again, the list stays empty
        com.daldetro.xd.utils.TokenManager.getInstance().clearToken();
        MsgListActivity list = start(MsgListActivity.class, null);
        dialogWith("登录失效，请重新登录。");
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
