// Stand-in for the com.acmenxd frame module, which no registry serves: the activity base. It keeps the
// presenters it is given and releases them on destroy, shows the loading dialog of its requests, adds a title
// bar, tints the system bars and starts other activities.
package com.acmenxd.frame.basis;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.acmenxd.frame.utils.PermissionsUtils;
import com.acmenxd.retrofit.HttpManager;
import com.acmenxd.retrofit.callback.HttpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FrameActivity extends AppCompatActivity implements IBView {
    /** Log tag: the class name. */
    protected final String a = getClass().getSimpleName();
    /** Which system bars a_() and b(int) tint: 1 the status bar, 2 the navigation bar, 3 both. */
    protected int b;
    /** Whether a finished request closes the loading dialog; set false to keep it over a chain of requests. */
    protected boolean c = true;
    private final List<FramePresenter> presenters = new ArrayList<>();
    private View titleView;
    private Dialog loadingDialog;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.INSTANCE.add(this);
        a(savedInstanceState != null ? savedInstanceState : new Bundle());
    }

    /** Called from onCreate, after super.onCreate. */
    @CallSuper
    protected void a(@NonNull Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        j();
        for (FramePresenter presenter : presenters) {
            presenter.a();
        }
        presenters.clear();
        ActivityStackManager.INSTANCE.remove(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.onResult(this, requestCode, permissions, grantResults);
    }

    public Context getContext() {
        return this;
    }

    /** Tints the status bar (when b has 1) with this colour resource. */
    public void a_(int colorRes) {
        if ((b & 1) != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** Tints the navigation bar (when b has 2) with this colour resource. */
    public void b(int colorRes) {
        if ((b & 2) != 0) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** The shared Retrofit service. */
    public <T> T b(Class<T> service) {
        return HttpManager.INSTANCE.a(service);
    }

    /** A new Retrofit service of its own. */
    public <T> T c(Class<T> service) {
        return HttpManager.INSTANCE.b(service);
    }

    /** findViewById. */
    @SuppressWarnings("unchecked")
    public <T extends View> T c(int id) {
        return (T) findViewById(id);
    }

    /** Puts this title-bar layout above the content set so far; g() gives it. */
    public void d(int layoutId) {
        ViewGroup content = findViewById(android.R.id.content);
        titleView = getLayoutInflater().inflate(layoutId, content, false);
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        content.removeAllViews();
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(titleView);
        if (page != null) {
            box.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The extras this activity was started with (empty when none). */
    public Bundle e() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    /** Closes the loading dialog. */
    public void f() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The title bar that d() added, or null. */
    public View g() {
        return titleView;
    }

    /** Leaves the app: finishes every open activity. */
    public void h() {
        ActivityStackManager.INSTANCE.finishAll();
    }

    @Override
    public void i() {
        if (c) {
            f();
        }
    }

    @Override
    public void j() {
        f();
    }

    @Override
    public void k() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Keeps these presenters; each is released (a()) when this activity is destroyed. */
    public void a(FramePresenter... presenters) {
        Collections.addAll(this.presenters, presenters);
    }

    public void a(Class<? extends Activity> cls) {
        a(cls, null);
    }

    public void a(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** A Retrofit callback whose loading dialog shows on this activity; dropped once it is destroyed. */
    public class BindCallback<T> extends HttpCallback<T> {
        public BindCallback(boolean... loading) {
            super(loading);
        }

        @Override
        protected IBView loadingView() {
            return FrameActivity.this;
        }

        @Override
        protected boolean released() {
            return destroyed;
        }
    }
}
