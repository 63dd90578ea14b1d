/*
 * Base for the app's activities. In the frame's setup hook it locks portrait orientation and
 * passes colour resources to inherited calls. It stays registered with EventBusHelper from onStart
 * until onDestroy, and offers IAllRequest shortcuts.
 */
package com.daldetro.xd.base;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FrameActivity;
import com.daldetro.xd.R;
import com.daldetro.xd.base.impl.IBaseNet;
import com.daldetro.xd.http.IAllRequest;

import org.greenrobot.eventbus.Subscribe;

/**
 * app基类Activity
 */
public abstract class BaseActivity extends FrameActivity implements IBaseNet {

    @Override
    @CallSuper
    protected void a(@NonNull Bundle savedInstanceState) {
        super.a(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//  竖屏
        b = 3;
        a_(R.color.transparent_black_95);
        b(R.color.color_000000);
    }

    /**
     * 使用DataBinding加载布局并设置为内容视图
     */
    protected ViewDataBinding inflateBinding(int layoutId) {
        // Inflated with no parent; the binding is returned so the subclass reaches its views
        // through it.
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
        setContentView(binding.getRoot());
        return binding;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start but unregistered only in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public final void eventBusDefault(Object obj) {
    }

    /**
     * Supplies IAllRequest.class so callers need not pass it.
     */
    public IAllRequest getRequest() {
        return b(IAllRequest.class);
    }

    public IAllRequest getNewRequest() {
        return c(IAllRequest.class);
    }
}
