/*
 * Fetches a Rong360 authorization address for a given type and hands it to an IGetRong360AuthUrl
 * view. requestRong360AuthUrl passes no loading flag, so the callback's BindCallback gets an empty
 * array. On a code other than 100000 or on an HttpException, the callback calls j on the view
 * reached through presenter.b before passing a message to Toaster.a.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.GetRong360AuthUrlEntity;

public class GetRong360AuthUrlPresenter extends BasePresenter<IGetRong360AuthUrl.IView> implements IGetRong360AuthUrl.IPresenter {
    public GetRong360AuthUrlPresenter(IGetRong360AuthUrl.IView view) {
        super(view);
    }

    /**
     * type is sent last, after the two tokens; the URL is apiBaseUrl followed by the socialFund
     * path.
     */
    public void requestRong360AuthUrl(String accessToken, String createToken, String type) {
        getRequest().getRong360AuthUrl(UrlConstans.apiBaseUrl + "socialFund/getRong360AuthUrl", accessToken, createToken, type)
                .enqueue(new Rong360AuthUrlCallback(this));
    }

    static class Rong360AuthUrlCallback extends FramePresenter<IGetRong360AuthUrl.IView>.BindCallback<GetRong360AuthUrlEntity> {

        final GetRong360AuthUrlPresenter presenter;

        Rong360AuthUrlCallback(GetRong360AuthUrlPresenter presenter, boolean... loading) {
            // The qualified super call binds the inner BindCallback to this presenter as its outer
            // instance.
            presenter.super(loading);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull GetRong360AuthUrlEntity entity) {
            handleSucceed(entity);
        }

        /**
         * Called only from succeed; the base succeed runs here before the code is checked.
         */
        public void handleSucceed(@NonNull GetRong360AuthUrlEntity getRong360AuthUrlEntity) {
            super.succeed(getRong360AuthUrlEntity);
            // Code 100000 is the only value that reaches showRong360AuthUrl.
            if (getRong360AuthUrlEntity.getCode() == 100000) {
                ((IGetRong360AuthUrl.IView) presenter.b).showRong360AuthUrl(getRong360AuthUrlEntity);

            } else {
                ((IGetRong360AuthUrl.IView) presenter.b).j();
                Toaster.a(getRong360AuthUrlEntity.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException exception) {
            // The base failed runs before the view's j and the Toaster.a call, matching the order
            // of the bad-code branch.
            super.failed(exception);
            ((IGetRong360AuthUrl.IView) presenter.b).j();
            Toaster.a(exception.b());
        }
    }
}
