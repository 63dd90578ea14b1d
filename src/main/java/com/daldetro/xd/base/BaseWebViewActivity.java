package com.daldetro.xd.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页基类: 子类给 webView 赋值后调用 initWebView
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners(savedInstanceState);
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    /**
     * 链接在本 WebView 内打开; 页面加载时显示加载框, 加载完成回调 onWebPageFinished
     */
    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                k();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebPageFinished(view, url);
            }
        });
    }

    /**
     * 页面加载完成, 默认关闭加载框
     */
    protected void onWebPageFinished(WebView view, String url) {
        f();
    }
}
