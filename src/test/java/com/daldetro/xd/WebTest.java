package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.view.SplashActivity;
import com.daldetro.xd.view.TestActivity;
import com.daldetro.xd.view.business.WebLoadPDFActivity;
import com.daldetro.xd.view.login.AnswerQuestionActivity;
import com.daldetro.xd.view.login.MsgListActivity;
import com.daldetro.xd.view.web.NotificationWebViewActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.view.web.WebLoadHtmlCodeActivity;
import com.daldetro.xd.view.web.WebViewActivity;
import com.daldetro.xd.view.web.WebViewWithDialogActivity;
import com.daldetro.xd.widget.TopBar;
import com.daldetro.xd.widget.TouchImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

public class WebTest extends AppTest {

    /** Runs the launcher as a new install does, so that it stores the urls of common/urls. */
    private static String storedUrl(String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !SpManager.a(AppConfig.config.spUrl).b(key, "").isEmpty());
        return SpManager.a(AppConfig.config.spUrl).b(key, "");
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static ShadowWebView web(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id));
    }

    private static TextView title(Activity a) {
        return a.findViewById(R.id.layout_title_tvTitle);
    }

    private static <T extends Activity> T open(Class<T> type, Bundle extras) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras));
    }

    /** Waits for a row showing text in the list and taps it. */
    private static void tapRow(Activity a, String text) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> hits = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
                if (!hits.isEmpty()) {
                    return list.getChildAt(i).performClick();
                }
            }
            return false;
        });
    }

    // Job 1: the about-us page (MineFragment's bundle) keeps its title; an agreement takes the page's own title.
    @Test
    public void webPageOpensWithItsTitle() throws Exception {
        String about = storedUrl("aboutUsUrl");
        Bundle b = UrlConstans.buildWebBundle(about);
        b.putString("web_title", "关于我们");
        WebActivity a = open(WebActivity.class, b);
        TopBar bar = a.findViewById(R.id.webview_topbar);
        assertEquals("关于我们", bar.getTopBarTitle());
        assertEquals(about, web(a, R.id.webview).getLastLoadedUrl());
        assertTrue(get(about).contains("<body>"));
        clickText(bar, "返回");
        assertTrue(a.isFinishing());

        String agreement = SpManager.a(AppConfig.config.spUrl).b("useAgreementUrl", "");
        WebActivity b2 = open(WebActivity.class, UrlConstans.buildWebBundle(agreement));
        String pageTitle = get(agreement).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        WebView view = b2.findViewById(R.id.webview);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, pageTitle);
        assertEquals(pageTitle, ((TopBar) b2.findViewById(R.id.webview_topbar)).getTopBarTitle());
        assertEquals(agreement, shadowOf(view).getLastLoadedUrl());
    }

    // Job 2a: a message opened from the message list shows its content; once loaded it is marked read.
    @Test
    public void messagePageShowsContentAndMarksItRead() throws Exception {
        loginAs("13955000002");
        MsgListActivity list = start(MsgListActivity.class, new Intent());
        tapRow(list, "谨防诈骗提醒");
        NotificationWebViewActivity a = start(NotificationWebViewActivity.class, next(list));
        assertEquals("消息中心", title(a).getText().toString());
        assertTrue(web(a, R.id.webView).getLastLoadDataWithBaseURL().data.contains("请谨防诈骗"));
        WebView view = a.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        waitFor(() -> server.account("13955000002").map("readMessages").has("2"));
    }

    // Job 2b: an answer's HTML shows; a tap on one of its pictures opens it full size, a tap on that closes it.
    @Test
    public void answerShowsHtmlAndPictureOpensFullSize() throws Exception {
        AnswerQuestionActivity list = start(AnswerQuestionActivity.class, new Intent());
        tapRow(list, "如何进行实名认证？");
        WebLoadHtmlCodeActivity a = start(WebLoadHtmlCodeActivity.class, next(list));
        String html = web(a, R.id.webview).getLastLoadDataWithBaseURL().data;
        String src = html.replaceAll("(?s).*?<img src=\"([^\"]+)\".*", "$1");
        assertTrue(src, src.startsWith(UrlConstans.apiBaseUrl) && html.contains("banner2.png"));
        Object bridge = web(a, R.id.webview).getJavascriptInterface("android");
        java.lang.reflect.Method open = bridge.getClass().getDeclaredMethod("openImage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, src);
        TouchImageView big = a.findViewById(R.id.iv_big);
        waitFor(() -> big.getVisibility() == View.VISIBLE && big.getDrawable() != null);
        big.performClick();
        assertEquals(View.GONE, big.getVisibility());
    }

    // Job 3: a contract PDF opens in the viewer page from the URL store; a page of several pages gets page buttons.
    @Test
    public void contractPdfShowsInViewer() throws Exception {
        String viewer = storedUrl("loadPDFUrl");
        String pdf = UrlConstans.apiBaseUrl + "file/contract.pdf";
        Bundle b = new Bundle();
        b.putString("contPDFName", "借款合同");
        b.putString("pdfContPath", pdf);
        WebLoadPDFActivity a = open(WebLoadPDFActivity.class, b);
        assertEquals("借款合同", title(a).getText().toString());
        ShadowWebView w = web(a, R.id.webview);
        assertEquals(viewer, w.getLastLoadedUrl());
        assertTrue(get(viewer).contains("function getpdf"));
        assertTrue(get(pdf).startsWith("%PDF"));
        WebView view = a.findViewById(R.id.webview);
        w.getWebViewClient().onPageStarted(view, viewer, null);
        w.getWebViewClient().onPageFinished(view, viewer);
        assertEquals("javascript: getpdf('" + pdf + "')", w.getLastLoadedUrl());

        Object bridge = w.getJavascriptInterface("android");
        java.lang.reflect.Method done = bridge.getClass().getDeclaredMethod("dismissProgress", int.class);
        done.setAccessible(true);
        done.invoke(bridge, 1);
        touch(view);
        assertEquals(View.GONE, a.findViewById(R.id.next).getVisibility());
        done.invoke(bridge, 3);
        touch(view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.next).getVisibility());
        click(a, R.id.next);
        assertEquals("javascript: onNextPage()", w.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, a.findViewById(R.id.pre).getVisibility());
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    // Job 4: the plain web screens load the url they are given; a title bar only when a title is given.
    @Test
    public void plainWebScreensLoadTheirUrl() throws Exception {
        String url = UrlConstans.apiBaseUrl + "page/about.html";
        Bundle b = UrlConstans.buildWebBundle(url);
        b.putString("web_title", "帮助");
        WebViewActivity a = open(WebViewActivity.class, b);
        assertEquals("帮助", title(a).getText().toString());
        assertEquals(url, web(a, R.id.webview).getLastLoadedUrl());
        WebViewActivity untitled = open(WebViewActivity.class, UrlConstans.buildWebBundle(url));
        assertNull(untitled.g());

        Bundle d = new Bundle();
        d.putString("webViewUrl", url);
        WebViewWithDialogActivity dialog = open(WebViewWithDialogActivity.class, d);
        assertEquals(url, web(dialog, R.id.webView).getLastLoadedUrl());
        assertNotNull(start(TestActivity.class, new Intent()).getWindow());
    }
}
