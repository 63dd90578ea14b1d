/*
 * Contract used by GetCarouselPicListPresenter, whose callback calls showCarouselPicList only for
 * response code 100000; the presenter interface is empty.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetCarouselPicListResponse;

/**
 * des:获取轮播图列表
 */
public interface IGetCarouselPicList {
    interface IView extends IBView {
        void showCarouselPicList(GetCarouselPicListResponse getCarouselPicListResponse);
    }

    interface IPresenter extends IBPresenter {
    }
}
