/*
 * Requests the operator authorization address and forwards it to an IGetOperatorUrl view.
 * requestOperatorUrl sends the two tokens and source with the full endpoint, and its isLoading
 * flag goes to the callback's BindCallback constructor. Both failure paths, a code other than
 * 100000 and an HttpException, first call j on the view obtained by casting presenter.b, then pass
 * a message to Toaster.a.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.GetOperatorUrlResponse;

public class GetOperatorUrlPresenter extends BasePresenter<IGetOperatorUrl.IView> implements IGetOperatorUrl.IPresenter {
    public GetOperatorUrlPresenter(IGetOperatorUrl.IView view) {
        super(view);
    }

    /**
     * accessToken, createToken and source are passed in that order after the URL built from
     * apiBaseUrl plus the fixed path.
     */
    public void requestOperatorUrl(boolean isLoading, String accessToken, String createToken, String source) {
        getRequest().getOperatorUrl(UrlConstans.apiBaseUrl + "operator/getOperatorUrl", accessToken, createToken, source)
                .enqueue(new OperatorUrlCallback(this, isLoading));
    }

    static class OperatorUrlCallback extends FramePresenter<IGetOperatorUrl.IView>.BindCallback<GetOperatorUrlResponse> {

        final GetOperatorUrlPresenter presenter;

        OperatorUrlCallback(GetOperatorUrlPresenter presenter, boolean... loading) {
            // BindCallback is an inner class of FramePresenter, so this presenter must be named as
            // its enclosing instance.
            presenter.super(loading);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull GetOperatorUrlResponse entity) {
            handleSucceed(entity);
        }

        public void handleSucceed(@NonNull GetOperatorUrlResponse getOperatorUrlResponse) {
            // super.succeed runs before the branch on the code, for every response.
            super.succeed(getOperatorUrlResponse);
            if (getOperatorUrlResponse.getCode() == 100000) {
                ((IGetOperatorUrl.IView) presenter.b).showOperatorUrl(getOperatorUrlResponse);
            } else {
                ((IGetOperatorUrl.IView) presenter.b).j();
                Toaster.a(getOperatorUrlResponse.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException exception) {
            // super.failed runs first, then the view's j, then the result of exception.b() goes to
            // Toaster.a.
            super.failed(exception);
            ((IGetOperatorUrl.IView) presenter.b).j();
            Toaster.a(exception.b());
        }
    }
}
