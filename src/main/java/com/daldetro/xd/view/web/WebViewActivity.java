/*
 * Opens the URL given as "web_url" in a plain WebView and adds a title bar only when "web_title"
 * is non-empty. onCreate binds the view and starts loading in loadPageContent, then runs
 * initWebView and configureWebView, so these settings are applied after loadUrl has been called.
 * configureWebView is public and static, so it can configure any WebView, and it returns early on
 * null.
 */
package com.daldetro.xd.view.web;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseWebViewActivity;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

public class WebViewActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        loadPageContent();
        initWebView();
        configureWebView(webView);
    }

    public static void configureWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // On Xiaomi devices at API 11 or later, this view is switched to software layer rendering.
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings settings = webView.getSettings();
        //允许使用定位服务

        settings.setGeolocationEnabled(true);

        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(true);
            settings.setDisplayZoomControls(false);
            // Detaches these three named objects so page script cannot reach them under those
            // names.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    private void loadPageContent() {
        Bundle bundle = e();
        String title = bundle.getString("web_title");
        // The title bar and its back handler are inflated only when a title is given.
        if (!StringUtil.isEmpty(title)) {
            d(R.layout.layout_title);
            ViewUtils.setupTitleBar(g(), R.drawable.left, title, "", new ViewUtils.OnTitleListener
                    () {
                @Override
                public void onBackClick() {
                    finish();
                }
            });
        }
        // A missing "web_url" gives null here, which is passed straight to loadUrl.
        String url = bundle.getString("web_url");
        webView = (WebView) c(R.id.webview);
        webView.loadUrl(url);
    }
}
