// Stand-in for the com.acmenxd retrofit module, which no registry serves: a Retrofit callback that checks the
// reply code, hands what the app handles to HttpManager.INSTANCE.n, and shows a loading dialog while it waits.
package com.acmenxd.retrofit.callback;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.ActivityStackManager;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.HttpManager;
import com.acmenxd.retrofit.HttpResultCallback;
import com.acmenxd.retrofit.exception.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T> implements Callback<T> {
    private final boolean loading;
    private IBView loadingView;

    /** loading: show a loading dialog until the reply arrives (default false). */
    public HttpCallback(boolean... loading) {
        this.loading = loading != null && loading.length > 0 && loading[0];
        if (this.loading) {
            loadingView = loadingView();
            if (loadingView != null) {
                loadingView.k();
            }
        }
    }

    /** The view that shows the loading dialog: the top activity. */
    protected IBView loadingView() {
        Activity top = ActivityStackManager.INSTANCE.a();
        return top instanceof IBView ? (IBView) top : null;
    }

    /** True when the owner is gone and the reply must be dropped. */
    protected boolean released() {
        return false;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (released()) {
            return;
        }
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new HttpException(response.code(), "请求失败(" + response.code() + ")", null));
            return;
        }
        HttpResultCallback n = HttpManager.INSTANCE.n;
        if (body instanceof HttpEntity && n != null) {
            HttpEntity entity = (HttpEntity) body;
            if (entity.getCode() != HttpManager.SUCCESS
                    && n.a(entity.getCode(), entity.getMsg() == null ? "" : entity.getMsg())) {
                hideLoading();
                return;
            }
        }
        succeed(response, body);
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        if (released()) {
            return;
        }
        HttpException e = HttpException.from(t);
        HttpResultCallback n = HttpManager.INSTANCE.n;
        if (n != null && n.a(e)) {
            hideLoading();
            return;
        }
        failed(e);
    }

    /** A reply (any code the app-wide callback did not take); passes the body on to succeed(data). */
    public void succeed(@NonNull Response<T> response, @NonNull T data) {
        succeed(data);
    }

    /** A reply; the base closes the loading dialog. */
    public void succeed(@NonNull T data) {
        hideLoading();
    }

    /** A failure the app-wide callback did not take; the base closes the loading dialog. */
    public void failed(@NonNull HttpException e) {
        hideLoading();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.i();
            loadingView = null;
        }
    }
}
