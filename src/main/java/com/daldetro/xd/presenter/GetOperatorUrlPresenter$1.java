package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.GetOperatorUrlResponse;

class GetOperatorUrlPresenter$1 extends FramePresenter<IGetOperatorUrl.IView>.BindCallback<GetOperatorUrlResponse> {

    final GetOperatorUrlPresenter presenter;

    GetOperatorUrlPresenter$1(GetOperatorUrlPresenter presenter, boolean... loading) {
        presenter.super(loading);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull GetOperatorUrlResponse entity) {
        handleSucceed(entity);
    }

    /**
     * The base succeed runs before the code check, on both the success and the error path.
     */
    public void handleSucceed(@NonNull GetOperatorUrlResponse getOperatorUrlResponse) {
        super.succeed(getOperatorUrlResponse);
        // Code 100000 hands the response to the view; every other code, like a failed request,
        // calls j() on the view and then toasts a message.
        if (getOperatorUrlResponse.getCode() == 100000) {
            ((IGetOperatorUrl.IView) presenter.b).showOperatorUrl(getOperatorUrlResponse);
        } else {
            ((IGetOperatorUrl.IView) presenter.b).j();
            Toaster.a(getOperatorUrlResponse.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException exception) {
        super.failed(exception);
        ((IGetOperatorUrl.IView) presenter.b).j();
        Toaster.a(exception.b());
    }
}
