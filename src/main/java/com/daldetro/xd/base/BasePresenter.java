/*
 * Base for presenters, registered with EventBusHelper in the constructor and unregistered in a()
 * before the superclass's a() runs, plus IAllRequest shortcuts.
 */
package com.daldetro.xd.base;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.base.impl.IBaseNet;
import com.daldetro.xd.http.IAllRequest;

import org.greenrobot.eventbus.Subscribe;

/**
 * mvp-P层基类
 */
public abstract class BasePresenter<V extends IBView> extends FramePresenter<V> implements IBaseNet {

    public BasePresenter(V iBView) {
        super(iBView);
        EventBusHelper.register(this);
    }

    @Subscribe
    public final void eventBusDefault(Object obj) {
    }

    @Override
    public void a() {
        EventBusHelper.unregister(this);
        super.a();
    }

    public IAllRequest getRequest() {
        return a(IAllRequest.class);
    }

    public IAllRequest getNewRequest() {
        return b(IAllRequest.class);
    }
}
