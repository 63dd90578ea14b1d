package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class GetCarouselPicListPresenter extends BasePresenter<IGetCarouselPicList.IView> implements IGetCarouselPicList.IPresenter {
    public GetCarouselPicListPresenter(IGetCarouselPicList.IView view) {
        super(view);
    }

    /**
     * isLoading is passed to the callback as its loading flag; the request sends only the URL.
     */
    public void requestCarouselPicList(boolean isLoading) {
        getRequest().getCarouselPics(UrlConstans.apiBaseUrl + "carouselPic/getCarouselPicList")
                .enqueue(new GetCarouselPicListPresenter$1(this, isLoading));
    }
}
