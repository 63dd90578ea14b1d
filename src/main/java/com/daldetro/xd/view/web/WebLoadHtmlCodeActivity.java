/*
 * Renders an HTML template received as a sticky event and lets the user tap any image in it to
 * view it full-size. After each page finishes, injected script gives every img element a click
 * handler that calls openImage on the JS bridge registered as "android". openImage hops to the UI
 * thread and calls loadImage, which downloads and decodes the bitmap on an io thread and shows it
 * in bigImageView; tapping that image hides it again. A loading dialog appears on the first window
 * focus only if the page has not finished yet, and onPageFinished dismisses it.
 */
package com.daldetro.xd.view.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.widget.Dialog;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.evenbus.HtmlCodeEntity;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.widget.TouchImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;

/**
 * JS注入接收动态加载图片
 */

public class WebLoadHtmlCodeActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private TouchImageView bigImageView;
    /**
     * A one-shot guard: the dialog is shown at most once, on the first focus gain.
     */
    private boolean shouldShowDialog = true;
    /**
     * Set by onPageFinished; if the page finishes before the window gains focus, the dialog is
     * never shown.
     */
    private boolean pageFinished;
    private Dialog loadingDialog;
    private JS jsBridge; //js 与java的桥（通信枢纽）
    /**
     * Must match the name the injected script calls (window.android) and the one removed in
     * onDestroy.
     */
    private String jsInterfaceName = "android"; //注入的js通过这个名字调用java方法
    private TextView textView;
    private ImageView backButton;
    /**
     * Holds the current image download, so a new tap or onDestroy can dispose of it.
     */
    private Disposable imageLoadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_load_html);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        bigImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void initViews() {
        ((TextView) c(R.id.layout_title_tvTitle)).setText("疑难解答");
        backButton = (ImageView) c(R.id.layout_title_ivBack);
        textView = (TextView) c(R.id.tv);
        webView = (WebView) c(R.id.webview);
        bigImageView = (TouchImageView) c(R.id.iv_big);

        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of 0.3 darkens the screen only lightly behind the dialog.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        // Touching outside cannot dismiss the dialog; only onPageFinished closes it.
        loadingDialog.setCanceledOnTouchOutside(false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //设置webViewClient监听
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Runs after every page load because the handlers live on the DOM just loaded; img
                // elements added later by page script get no handler.
                webView.loadUrl(
                        "javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++)  " + "{ " + "objs[i].onclick=function()   "
                        + "{   window.android.openImage(this.src);    }  " + "}" + "})()");
            }
        });
        // API 21 and above only: lets a secure page load insecure http images as well.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //创建js与java方法交互的桥
        jsBridge = new JS();
        //设置js调用的桥(桥的名字可不是 @JavascriptInterface  而是 @addJavascriptInterface 的第二个参数名称)
        webView.addJavascriptInterface(jsBridge, jsInterfaceName);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (shouldShowDialog && !pageFinished) {
            loadingDialog.show();
            shouldShowDialog = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The bridge is removed first, so page script can no longer call openImage during
            // teardown.
            webView.removeJavascriptInterface(jsInterfaceName);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Disposing drops any pending result, so neither consumer touches bigImageView after the
        // activity is destroyed.
        if (imageLoadDisposable != null && !imageLoadDisposable.isDisposed()) {
            imageLoadDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // Blocks repeated taps on the same view within 1000 ms.
        ClickLimitUtils.setViewClickLimit(v, 1000L);
        switch (v.getId()) {
            case R.id.iv_big:
                bigImageView.setVisibility(View.GONE);
                // Clearing the bitmap lets the hidden view release the large image.
                bigImageView.setImageBitmap(null);
                break;
            case R.id.layout_title_ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 定义用于js和java交互的类
     */
    class JS {
        //用JavascriptInterface这个annotation指定好供js让其调用的方法
        @JavascriptInterface
        //此处参数的定义必须与js的参数对应
        public void openImage(final String imageUrl) { //实现发自js的onclick点击事件
            // JavascriptInterface methods run on a WebView background thread, so view changes are
            // posted to the main thread.
            bigImageView.post(new Runnable() {
                @Override
                public void run() {
                    bigImageView.setVisibility(View.VISIBLE);
                    //加载图片数据
                    loadImage(imageUrl);
                }
            });
        }
    }

    public void loadImage(String urlString) {
        // A download still in progress is cancelled, so a slower earlier image cannot replace the
        // one just tapped.
        if (imageLoadDisposable != null && !imageLoadDisposable.isDisposed()) {
            imageLoadDisposable.dispose();
        }
        imageLoadDisposable =
                Observable.just(urlString).subscribeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // If an IOException is caught, the method returns null; RxJava 2 treats a
                        // null from map as an error, so the error consumer then hides the view.
                        Bitmap bitmap = null;
                        try {
                            URL mURL = new URL(s);
                            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
                            conn.setDoInput(true);    //设置允许输入
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            bitmap = BitmapFactory.decodeStream(is);
                            is.close();    //关闭流
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Visibility is set again because a tap may have hidden the view while the
                        // download was running.
                        bigImageView.setVisibility(View.VISIBLE);
                        bigImageView.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //图片加载失败时隐藏大图
                        bigImageView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Being sticky, this receives the last posted HtmlCodeEntity even if it was posted before this
     * activity registered.
     */
    @Subscribe(sticky = true)
    public void getHtmlCode(HtmlCodeEntity htmlCodeEntity) {
        String postData = htmlCodeEntity.getTemplate();
        //使用webview显示html代码
        webView.loadDataWithBaseURL(null, postData, "text/html;charset=utf-8",
                "utf-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks web history first and closes the screen only when none remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
