// Stand-in for the com.acmenxd frame module, which no registry serves: the model base. It gives Retrofit
// services and drops the replies that arrive after unSubscribe().
package com.acmenxd.frame.basis;

import android.support.annotation.CallSuper;

import com.acmenxd.retrofit.HttpManager;
import com.acmenxd.retrofit.callback.HttpCallback;

public abstract class FrameModel {
    private volatile boolean released;

    /** presenter: the presenter that owns this model, or null. */
    public FrameModel(FramePresenter presenter) {
    }

    /** Releases the model; replies that arrive later are dropped. */
    @CallSuper
    public void unSubscribe() {
        released = true;
    }

    /** The shared service, or null once released. */
    public <T> T request(Class<T> service) {
        return released ? null : HttpManager.INSTANCE.a(service);
    }

    /** A new service of its own. */
    public <T> T newRequest(Class<T> service) {
        return HttpManager.INSTANCE.b(service);
    }

    /** A new service of its own with these connect, read and write timeouts (seconds). */
    public <T> T newRequest(Class<T> service, int connect, int read, int write) {
        return HttpManager.INSTANCE.b(service, connect, read, write);
    }

    /** A Retrofit callback (no loading dialog) that is dropped after unSubscribe(). */
    public class BindCallback<T> extends HttpCallback<T> {
        public BindCallback() {
            super();
        }

        @Override
        protected IBView loadingView() {
            return null;
        }

        @Override
        protected boolean released() {
            return released;
        }
    }
}
