/*
 * Displays a PDF inside a WebView by loading a viewer page and then telling that page, through
 * JavaScript, which file to render. When the viewer page starts loading, a progress dialog
 * appears. When it finishes, getpdf is called with the path from the launch bundle. The page
 * script then reports back through the "android" bridge with its page count, which closes the
 * dialog and sets multiPage. When multiPage is set, touches reveal previous/next buttons that call
 * the page's paging functions, and the buttons hide again four seconds after the last lift.
 */
package com.daldetro.xd.view.business;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

/**
 * 加载pdf界面
 */

public class WebLoadPDFActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * pdfName becomes the title bar text; pdfPath is the argument later passed to the page's
     * getpdf function.
     */
    private String pdfName;
    private String pdfPath;
    /**
     * Compared with the url in both WebViewClient callbacks, so only the viewer page itself shows
     * the dialog and triggers getpdf.
     */
    private String pdfUrl = SpManager.a(AppConfig.config.spUrl).b(
            "loadPDFUrl", "");

    private WebView webView;
    /**
     * Page script reaches the bridge object under this window name, and onDestroy removes the
     * interface by the same name.
     */
    private String jsInterfaceName = "android";
    // js通信接口
    private JS jsBridge;
    /**
     * Built in initPageLoad with pdfPath wrapped in single quotes, and read later by
     * onPageFinished.
     */
    private String jsCall;
    // 控制pdf文件加载过程中转圈显示
    private Dialog progressDialog;
    // 翻页按钮
    private Button nextButton;
    private Button preButton;
    // 多页pdf文件标志
    private boolean multiPage;
    /**
     * Time in milliseconds of the previous ACTION_UP, which onTouch uses to spot lifts less than
     * one second apart.
     */
    private long lastTouchTime = 0;
    // 翻页按钮显示4秒后自动隐藏
    private Handler hideHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readArguments must run first because initTitleBar needs pdfName and initPageLoad needs
        // pdfPath; initWebView assigns the buttons, so it must precede bindClickListeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_load_pdf);
        readArguments();
        initTitleBar();
        initWebView();
        bindClickListeners();
        initPageLoad();
    }

    /**
     * 绑定控件点击事件
     */
    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
    }

    /**
     * 初始化pdf文件加载页面
     */
    private void initPageLoad() {
        // The no-argument Handler binds to the main thread's looper; any message hides both
        // buttons, and onTouch sends one delayed by 4000 ms.
        hideHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                nextButton.setVisibility(View.GONE);
                preButton.setVisibility(View.GONE);
            }
        };
        // loadUrl returns before the page loads, and the callbacks run later on this same main
        // thread, so jsCall is set before onPageFinished reads it.
        webView.loadUrl(pdfUrl);
        jsCall = "javascript: getpdf('" + pdfPath + "')";
    }

    /**
     * 初始化加载网络pdf控件
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        progressDialog = new Dialog(this, R.style.dialog);
        progressDialog.setContentView(R.layout.dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams dlp = dialogWindow.getAttributes();
        // Dims the screen behind the dialog to 30 percent; taps outside do not close it, so it
        // normally closes when the page calls dismissProgress.
        dlp.dimAmount = 0.3f;
        dialogWindow.setAttributes(dlp);
        progressDialog.setCanceledOnTouchOutside(false);

        preButton = (Button) c(R.id.pre);
        nextButton = (Button) c(R.id.next);

        webView = (WebView) c(R.id.webview);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("WebLoadPDFActivity", "---onPageFinished()--->" + url);
                // Only the viewer page's own load injects getpdf; other urls finishing in this
                // WebView are ignored.
                if (url.equals(pdfUrl)) {
                    webView.loadUrl(jsCall);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (url.equals(pdfUrl)) {
                    progressDialog.show();
                }
            }
        });
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        jsBridge = new JS();
        // Registered before initPageLoad calls loadUrl, so the bridge is already present when the
        // viewer page script runs.
        webView.addJavascriptInterface(jsBridge, jsInterfaceName);
        webView.setOnTouchListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left,
                pdfName, "", new ViewUtils.OnTitleListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }
                });
    }

    /**
     * 初始化加载数据
     */
    private void readArguments() {
        // Both values are read under keys stored as string resources; a missing key yields null.
        Bundle bundle = e();
        pdfName = bundle.getString(getString(R.string.contPDFName));
        pdfPath = bundle.getString(getString(R.string.pdfContPath));
    }

    @Override
    protected void onPause() {
        webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process; onResume resumes
        // them in the same order.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    class JS {
        @JavascriptInterface
        public void dismissProgress(int pageCount) {
            // A count of 0 or 1 clears multiPage, so onTouch never shows the paging buttons for
            // that document.
            if (pageCount > 1) {
                multiPage = true;
            } else {
                multiPage = false;
            }
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // ACTION_DOWN reveals the buttons and ACTION_UP schedules their hiding; other actions fall
        // through and return false.
        switch (arg1.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (multiPage) {
                    nextButton.setVisibility(View.VISIBLE);
                    preButton.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (multiPage) {
                    // Removing pending messages before sending restarts the four-second countdown
                    // on each lift, so the buttons stay visible while the user keeps tapping.
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.sendEmptyMessageDelayed(0, 4000);
                }

                long currentTime = System.currentTimeMillis();
                // For example, lifts at 5000 and 5600 ms give 600 < 1000, so the second is
                // consumed; lastTouchTime becomes 5600, so a lift at 6400 is consumed too.
                if (currentTime - lastTouchTime < 1000) {
                    lastTouchTime = currentTime;
                    return true;
                }
                lastTouchTime = currentTime;
                break;
        }
        // Returning false leaves the event to the WebView, so scrolling and zooming still work.
        return false;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.pre:
                // Both buttons only invoke functions defined by the viewer page; paging state
                // lives entirely in that page.
                webView.loadUrl("javascript: onPrevPage()");
                break;
            case R.id.next:
                webView.loadUrl("javascript: onNextPage()");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending hide message so the handler does not touch the buttons after the
        // activity is gone.
        hideHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.removeJavascriptInterface(jsInterfaceName);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            // Clears the page and history, then detaches the view from its parent before destroy()
            // and drops the reference.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

}
