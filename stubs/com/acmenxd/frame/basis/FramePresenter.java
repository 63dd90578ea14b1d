// Stand-in for the com.acmenxd frame module, which no registry serves: the presenter base. It holds its view,
// gives Retrofit services, and drops the replies and Rx subscriptions that arrive after a() released it.
package com.acmenxd.frame.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.HttpManager;
import com.acmenxd.retrofit.HttpResultCallback;
import com.acmenxd.retrofit.callback.HttpCallback;
import com.acmenxd.retrofit.exception.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class FramePresenter<V extends IBView> implements IBPresenter {
    /** Log tag: the class name. */
    public final String a = getClass().getSimpleName();
    /** The view. */
    public V b;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private volatile boolean released;

    public FramePresenter(V view) {
        b = view;
    }

    /** Releases the presenter: disposes its subscriptions; replies that arrive later are dropped. */
    @CallSuper
    public void a() {
        released = true;
        disposables.clear();
    }

    /** Keeps a subscription so that a() disposes it. */
    public void a(Disposable d) {
        if (released) {
            d.dispose();
        } else {
            disposables.add(d);
        }
    }

    /** The shared service, or null once the presenter is released. */
    public <T> T a(Class<T> service) {
        return released ? null : HttpManager.INSTANCE.a(service);
    }

    /** A new service of its own. */
    public <T> T b(Class<T> service) {
        return HttpManager.INSTANCE.b(service);
    }

    /** A Retrofit callback whose loading dialog shows on this presenter's view; dropped after a(). */
    public class BindCallback<T> extends HttpCallback<T> {
        public BindCallback(boolean... loading) {
            super(loading);
        }

        @Override
        protected IBView loadingView() {
            return b;
        }

        @Override
        protected boolean released() {
            return released;
        }
    }

    /** An Rx observer whose loading dialog shows on this presenter's view; a(d) keeps the subscription. */
    public class BindObserver<T> implements Observer<T> {
        private IBView loadingView;

        public BindObserver(boolean... loading) {
            if (loading != null && loading.length > 0 && loading[0] && b != null) {
                loadingView = b;
                loadingView.k();
            }
        }

        @Override
        public final void onSubscribe(Disposable d) {
            a(d);
        }

        @Override
        public final void onNext(T t) {
            HttpResultCallback n = HttpManager.INSTANCE.n;
            if (t instanceof HttpEntity && n != null) {
                HttpEntity entity = (HttpEntity) t;
                if (entity.getCode() != HttpManager.SUCCESS
                        && n.a(entity.getCode(), entity.getMsg() == null ? "" : entity.getMsg())) {
                    hideLoading();
                    return;
                }
            }
            b(t);
        }

        @Override
        public final void onError(Throwable e) {
            hideLoading();
            HttpResultCallback n = HttpManager.INSTANCE.n;
            if (n != null) {
                n.a(HttpException.from(e));
            }
        }

        @Override
        public final void onComplete() {
            hideLoading();
        }

        /** The subscription starts; the base keeps it in the presenter. */
        public void a(Disposable d) {
            FramePresenter.this.a(d);
        }

        /** A value (any code the app-wide callback did not take); the base closes the loading dialog. */
        public void b(@NonNull T t) {
            hideLoading();
        }

        private void hideLoading() {
            if (loadingView != null) {
                loadingView.i();
                loadingView = null;
            }
        }
    }
}
