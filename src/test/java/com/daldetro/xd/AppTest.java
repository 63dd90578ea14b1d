package com.daldetro.xd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.acmenxd.frame.basis.ActivityStackManager;
import com.acmenxd.retrofit.HttpManager;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.IAllRequest;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.utils.TokenManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import lender.LenderServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Runs the app's activities against the stand-in server, started once in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static LenderServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = LenderServer.start(0);
            System.setProperty("xd.apiBaseUrl", "http://localhost:" + server.port() + "/");
        }
    }

    /** Each test is a fresh install: the app's in-memory user goes with the old process. */
    @Before
    public void freshProcess() {
        ActivityStackManager.INSTANCE.finishAll();
        DataContans.isLogin = false;
        DataContans.userId = DataContans.realName = DataContans.idNumber = DataContans.phoneNumber = "";
        DataContans.isRealNameVerified = false;
        DataContans.isFirstBooking = false;
    }

    /**
     * A request still on its way when a test ends would run the app's header code (which reads the
     * preferences of the application) after the process is gone: each test waits for them.
     */
    @After
    public void settle() throws Exception {
        Field field = HttpManager.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(HttpManager.INSTANCE);
        if (retrofit != null) {
            okhttp3.Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            waitFor(() -> dispatcher.runningCallsCount() == 0);
        }
    }

    /** Logs in by SMS code through the app's own requests and keeps the user as the app does. */
    protected static UserEntity loginAs(String mobile) throws Exception {
        IAllRequest request = HttpManager.INSTANCE.a(IAllRequest.class);
        request.verifyMsgCode(UrlConstans.apiBaseUrl + "account/getMsgCheckCode", mobile, "1", null, null).execute();
        UserEntity user = request.loginWithPassword(UrlConstans.apiBaseUrl + "account/custLogin", mobile, null, "1",
                server.lastCode(mobile), null, null).execute().body();
        TokenManager.getInstance().saveToken(user.getData());
        DataContans.saveUserEntity(user);
        return user;
    }

    /** Logs in and passes the ID-card check through the app's own request, as the OCR screen does. */
    protected static void realNamed(String mobile, String cert) throws Exception {
        loginAs(mobile);
        UserEntity user = HttpManager.INSTANCE.a(IAllRequest.class).submitIdCardOcr(UrlConstans.apiBaseUrl + "common/updateOcrVerifyInfo",
                "front.jpg", "张三", cert, null, null, null, null, null, null, null, "front.jpg", "back.jpg", null, null,
                DataContans.getUserId()).execute().body();
        DataContans.saveUserEntity(user);
    }

    /** Posts to the server as the logged-in user: a JSON body, or form fields when json is null. */
    protected static JsonObject post(String token, String path, String json, String... form) throws Exception {
        Request.Builder b = new Request.Builder().url(UrlConstans.apiBaseUrl + path).header("x-session-token", token);
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) f.add(form[i], form[i + 1]);
            b.post(f.build());
        }
        return JsonParser.parseString(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    /** Idles the main looper until the condition holds, so that replies reach the views. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Waits for the next screen that {@code from} (or the application) starts and returns its intent. */
    protected static Intent next(final Activity from) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> screen(found, shadowOf(from).getNextStartedActivity())
                || screen(found, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        return found[0];
    }

    /** A permission request is started as an activity too, with no component: it is passed over. */
    private static boolean screen(Intent[] found, Intent intent) {
        found[0] = intent != null && intent.getComponent() != null ? intent : null;
        return found[0] != null;
    }

    protected static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out until it shows {@code n} rows. */
    protected static void rows(RecyclerView list, int n) throws Exception {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 8000);
            return list.getChildCount() == n;
        });
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown view whose text is {@code text} under {@code root}, e.g. a dialog's button. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
