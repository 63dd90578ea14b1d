/*
 * Fetches the carousel picture list and passes it to an IGetCarouselPicList view.
 * requestCarouselPicList enqueues the call with a CarouselPicListCallback that carries the
 * caller's isLoading flag into BindCallback's loading varargs. Unlike the authorization
 * presenters, neither the bad-code path nor the failure path calls the view; both only pass a
 * message to Toaster.a.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.GetCarouselPicListResponse;

public class GetCarouselPicListPresenter extends BasePresenter<IGetCarouselPicList.IView> implements IGetCarouselPicList.IPresenter {
    public GetCarouselPicListPresenter(IGetCarouselPicList.IView view) {
        super(view);
    }

    public void requestCarouselPicList(boolean isLoading) {
        getRequest().getCarouselPics(UrlConstans.apiBaseUrl + "carouselPic/getCarouselPicList")
                .enqueue(new CarouselPicListCallback(this, isLoading));
    }

    static class CarouselPicListCallback extends FramePresenter<IGetCarouselPicList.IView>.BindCallback<GetCarouselPicListResponse> {

        final GetCarouselPicListPresenter presenter;

        /**
         * The qualified presenter.super call supplies the outer FramePresenter instance that the
         * inner BindCallback class needs, and must come first in the constructor.
         */
        CarouselPicListCallback(GetCarouselPicListPresenter presenter, boolean... loading) {
            presenter.super(loading);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull GetCarouselPicListResponse entity) {
            handleSucceed(entity);
        }

        public void handleSucceed(@NonNull GetCarouselPicListResponse getCarouselPicListResponse) {
            // The base succeed runs before the code check, so it sees every response whatever its
            // code.
            super.succeed(getCarouselPicListResponse);
            // Code 100000 casts presenter.b to the view and shows the list; any other code only
            // passes getMsg to Toaster.a.
            if (getCarouselPicListResponse.getCode() == 100000) {
                ((IGetCarouselPicList.IView) presenter.b).showCarouselPicList(getCarouselPicListResponse);
            } else {
                Toaster.a(getCarouselPicListResponse.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException exception) {
            super.failed(exception);
            Toaster.a(exception.b());
        }
    }
}
