package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.GetCarouselPicListResponse;

/**
 * Callback for the carousel request; it reaches the view by casting the presenter's b field.
 */
class GetCarouselPicListPresenter$1 extends FramePresenter<IGetCarouselPicList.IView>.BindCallback<GetCarouselPicListResponse> {

    final GetCarouselPicListPresenter presenter;

    GetCarouselPicListPresenter$1(GetCarouselPicListPresenter presenter, boolean... loading) {
        presenter.super(loading);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull GetCarouselPicListResponse entity) {
        handleSucceed(entity);
    }

    public void handleSucceed(@NonNull GetCarouselPicListResponse getCarouselPicListResponse) {
        super.succeed(getCarouselPicListResponse);
        // Only code 100000 reaches the view; any other code only toasts the server message, and
        // the view is not called.
        if (getCarouselPicListResponse.getCode() == 100000) {
            ((IGetCarouselPicList.IView) presenter.b).showCarouselPicList(getCarouselPicListResponse);
        } else {
            Toaster.a(getCarouselPicListResponse.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException exception) {
        // On a request failure the view is never notified; only the exception text is toasted.
        super.failed(exception);
        Toaster.a(exception.b());
    }
}
