/*
 * Loads the URL stored under the webViewUrl string-resource key into the base web view after
 * initWebView has prepared it.
 */
package com.daldetro.xd.view.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseWebViewActivity;

public class WebViewWithDialogActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_with_dialog);

        webView = (WebView) c(R.id.webView);
        initWebView();

        loadUrlFromBundle();
    }

    private void loadUrlFromBundle(){
        // A missing key yields the empty string rather than null.
        String webUrl = e().getString(getString(R.string.webViewUrl),"");
        webView.loadUrl(webUrl);
    }
}
