/*
 * Opens a page inside a ProgressWebView under a TopBar, either from a URL or from an HTML string,
 * depending on the content-type argument. Arguments come from the Bundle returned by e(), unless
 * the intent carries a "bundle" extra, in which case that extra is used instead. onCreate saves
 * the view's own chrome client and re-applies it after initWebView, so that client is the one in
 * effect. The back key and the top-bar back button both honour focusCloseEnabled: when it is true
 * they close the screen at once, and otherwise they step back through web history first.
 */
package com.daldetro.xd.view.web;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseWebViewActivity;
import com.daldetro.xd.widget.ProgressWebView;
import com.daldetro.xd.widget.TopBar;

public class WebActivity extends BaseWebViewActivity implements DownloadListener,
        ProgressWebView.ProgressWebLisneter, TopBar.OnLeftLayoutListener {

    /**
     * Empty by default; readArguments overwrites it with "web_title", which is null when that key
     * is absent.
     */
    private String pageTitle = "";
    private String url;
    private String loadType;
    private ProgressWebView webView2;
    private TopBar topBar;
    /**
     * Defaults to true when "focusClose" is missing, so back closes the screen instead of walking
     * web history.
     */
    private boolean focusCloseEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        topBar = (TopBar) c(R.id.webview_topbar);
        webView2 = (ProgressWebView) c(R.id.webview);
        // Points the base-class field at the same view, so initWebView and onDestroy act on this
        // ProgressWebView.
        webView = webView2;
        topBar.setonTopbarLeftLayoutListener(this);
        readArguments();
        ProgressWebView.ChromeClient wvcc = webView2.getWebChrome();
        initWebView();
        webView2.setWebChromeClient(wvcc);
        setupWebView();
    }

    /**
     * 获取bundle传递的值
     */
    private void readArguments() {
        Bundle args = e();
        // A nested "bundle" extra takes priority; every key below is then read from it alone.
        final Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            args = bundle;
        }
        pageTitle = args.getString("web_title");
        url = args.getString("web_url");
        // A missing type falls back to "url"; for "code", the web_url value holds the HTML markup
        // itself.
        loadType = args.getString(getString(R.string.loadContentType), "url");
        focusCloseEnabled = args.getBoolean("focusClose", true);
    }

    /**
     * webView初始化
     */
    private void setupWebView() {
        //加载标题数据
        topBar.setTopbarTitle(pageTitle);
        webView2.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView2.getSettings().setAllowFileAccess(true);

        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView2.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView2.getSettings().setAllowFileAccessFromFileURLs(false);
            webView2.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView2.getSettings().setAppCacheEnabled(true);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setDatabaseEnabled(true);
        webView2.getSettings().setDefaultTextEncodingName("UTF-8");

        webView2.setDownloadListener(this);

        webView2.getSettings().setSupportZoom(true);          //支持缩放
        webView2.getSettings().setBuiltInZoomControls(true);  //显示放大缩小 controler
        webView2.getSettings().setUseWideViewPort(true);
        webView2.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webView2.setProgressWebLisneter(this);

        // Any loadType other than "url" or "code" loads nothing and leaves the view blank.
        switch (loadType) {
            case "url":
                webView2.loadUrl(url);
                break;
            case "code":
                webView2.loadDataWithBaseURL(null, url, "text/html;charset=utf-8",
                        "utf-8", null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The clients are cleared first so no further callbacks reach this activity; the view
            // is then blanked and detached from its parent before destroy().
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState){
        super.initListeners(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTitleChanged(String title) {
        //加载网页标签
        topBar.setTopbarTitle(!topBar.getTopBarTitle().isEmpty() ? topBar.getTopBarTitle() : title);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // This is checked first, so with focusClose true the back key never walks web history.
        if (keyCode == KeyEvent.KEYCODE_BACK && focusCloseEnabled) {
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView2.canGoBack()) {
            webView2.goBack();
            return true;
        }

        // With no history left, the screen finishes and the key is still handed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView2.canGoBack()) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftLayoutClick() {
        boolean canGoBack = webView2.canGoBack();
        // This follows the same rule as the back key: go back in history only when focusClose is
        // false and history exists.
        if (!focusCloseEnabled && canGoBack) {
            webView2.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
