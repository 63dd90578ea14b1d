/*
 * Base for the mvp model layer. It registers with EventBusHelper in its constructor and
 * unregisters in unSubscribe, and wraps the inherited request lookups with IAllRequest.class
 * filled in.
 */
package com.daldetro.xd.base;

import com.acmenxd.frame.basis.FrameModel;
import com.acmenxd.frame.basis.FramePresenter;
import com.daldetro.xd.base.impl.IBaseNet;
import com.daldetro.xd.http.IAllRequest;

import org.greenrobot.eventbus.Subscribe;

/**
 * mvp-M层基类
 */
public abstract class BaseModel extends FrameModel implements IBaseNet {

    public BaseModel() {
        // No presenter is attached when this constructor is used.
        this(null);
    }

    public BaseModel(FramePresenter framePresenter) {
        super(framePresenter);
        EventBusHelper.register(this);
    }

    @Override
    public void unSubscribe() {
        EventBusHelper.unregister(this);
        super.unSubscribe();
    }

    @Subscribe
    public final void eventBusDefault(Object obj) {
    }

    public IAllRequest request() {
        return request(IAllRequest.class);
    }

    public IAllRequest newRequest() {
        return newRequest(IAllRequest.class);
    }

    public IAllRequest newRequest(int from, int tag, int to) {
        // Passes from, tag and to through unchanged.
        return newRequest(IAllRequest.class, from, tag, to);
    }
}
