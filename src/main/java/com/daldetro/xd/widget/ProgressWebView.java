package com.daldetro.xd.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，页面标题通过 ProgressWebLisneter 回传
 */
public class ProgressWebView extends WebView {

    public interface ProgressWebLisneter {
        void onTitleChanged(String title);
    }

    private ProgressBar progressBar;
    private ProgressWebLisneter progressWebLisneter;
    private ChromeClient chromeClient;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        addView(progressBar);
        chromeClient = new ChromeClient();
        setWebChromeClient(chromeClient);
    }

    public ChromeClient getWebChrome() {
        return chromeClient;
    }

    public void setProgressWebLisneter(ProgressWebLisneter listener) {
        this.progressWebLisneter = listener;
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 加载完成后隐藏进度条
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (progressWebLisneter != null) {
                progressWebLisneter.onTitleChanged(title == null ? "" : title);
            }
        }
    }
}
