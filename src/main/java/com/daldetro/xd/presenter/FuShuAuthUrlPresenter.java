/*
 * Requests a FuShu authorization address from the server and routes the reply to an IFuShuAuthUrl
 * view. requestFuShuAuthUrl builds the endpoint from UrlConstans.apiBaseUrl and enqueues the call
 * with a FuShuAuthUrlCallback bound to this presenter. The callback reaches the view through the
 * presenter's own view field, which the constructor sets, rather than through the base class.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.FuShuAuthUrlResponse;

/**
 * des:富数授权地址
 */
public class FuShuAuthUrlPresenter extends BasePresenter<IFuShuAuthUrl.IView> implements IFuShuAuthUrl.IPresenter {
    /**
     * Holds the same view object that was handed to super; the callback calls showFuShuAuthUrl and
     * j through this field.
     */
    IFuShuAuthUrl.IView view;

    public FuShuAuthUrlPresenter(IFuShuAuthUrl.IView view) {
        super(view);
        this.view = view;
    }

    public void requestFuShuAuthUrl(String accessToken, String createToken, String type, String source) {
        getRequest().getFuShuAuthUrl(UrlConstans.apiBaseUrl + "socialFund/getFuShuAuthUrl", accessToken, createToken, type, source)
                .enqueue(new FuShuAuthUrlCallback(this));
    }

    static class FuShuAuthUrlCallback extends FramePresenter<IFuShuAuthUrl.IView>.BindCallback<FuShuAuthUrlResponse> {

        final FuShuAuthUrlPresenter presenter;

        /**
         * BindCallback is an inner class of FramePresenter, so presenter.super(loading) names this
         * presenter as its enclosing instance; requestFuShuAuthUrl passes no flag, so loading is
         * an empty array.
         */
        FuShuAuthUrlCallback(FuShuAuthUrlPresenter presenter, boolean... loading) {
            presenter.super(loading);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull FuShuAuthUrlResponse entity) {
            handleSucceed(entity);
        }

        public void handleSucceed(@NonNull FuShuAuthUrlResponse fuShuAuthUrlResponse) {
            // The base succeed runs first, for every response code, before the branch below.
            super.succeed(fuShuAuthUrlResponse);
            // Only code 100000 hands the response to showFuShuAuthUrl; any other code calls j on
            // the view and passes getMsg to Toaster.a.
            if (fuShuAuthUrlResponse.getCode() == 100000) {
                presenter.view.showFuShuAuthUrl(fuShuAuthUrlResponse);
            } else {
                presenter.view.j();
                Toaster.a(fuShuAuthUrlResponse.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException exception) {
            super.failed(exception);
            presenter.view.j();
            Toaster.a(exception.b());
        }
    }
}
