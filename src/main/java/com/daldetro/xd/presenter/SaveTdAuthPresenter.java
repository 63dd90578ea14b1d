/*
 * Sends the device info request to common/saveTdAuth with the two tokens, a src and an appName,
 * and reports the reply to an ISaveTdAuth view. The static SaveTdAuthCallback is bound to this
 * presenter and reaches the view by casting presenter.b. A 100000 code reaches showSaveTdAuth; any
 * other code, like an HttpException, calls j on the view and then passes a message to Toaster.a.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

public class SaveTdAuthPresenter extends BasePresenter<ISaveTdAuth.IView> implements ISaveTdAuth.IPresenter {
    public SaveTdAuthPresenter(ISaveTdAuth.IView view) {
        super(view);
    }

    public void requestSaveTdAuth(String accessToken, String createToken, String src, String appName) {
        getRequest().submitDeviceInfo(UrlConstans.apiBaseUrl + "common/saveTdAuth", accessToken, createToken, src, appName)
                .enqueue(new SaveTdAuthCallback(this));
    }

    static class SaveTdAuthCallback extends FramePresenter<ISaveTdAuth.IView>.BindCallback<HttpEntity> {

        final SaveTdAuthPresenter presenter;

        SaveTdAuthCallback(SaveTdAuthPresenter presenter, boolean... loading) {
            // requestSaveTdAuth passes no loading argument, so BindCallback receives an empty
            // boolean array.
            presenter.super(loading);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull HttpEntity entity) {
            handleSucceed(entity);
        }

        public void handleSucceed(@NonNull HttpEntity httpEntity) {
            // super.succeed runs first, for every code.
            super.succeed(httpEntity);
            if (httpEntity.getCode() == 100000) {
                ((ISaveTdAuth.IView) presenter.b).showSaveTdAuth(httpEntity);
            } else {
                ((ISaveTdAuth.IView) presenter.b).j();
                Toaster.a(httpEntity.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException exception) {
            super.failed(exception);
            ((ISaveTdAuth.IView) presenter.b).j();
            Toaster.a(exception.b());
        }
    }
}
