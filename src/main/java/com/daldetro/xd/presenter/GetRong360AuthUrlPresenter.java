package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class GetRong360AuthUrlPresenter extends BasePresenter<IGetRong360AuthUrl.IView> implements IGetRong360AuthUrl.IPresenter {
    public GetRong360AuthUrlPresenter(IGetRong360AuthUrl.IView view) {
        super(view);
    }

    /**
     * No loading flag is passed, so the callback is built with an empty array; type is sent last.
     */
    public void requestRong360AuthUrl(String accessToken, String createToken, String type) {
        getRequest().getRong360AuthUrl(UrlConstans.apiBaseUrl + "socialFund/getRong360AuthUrl", accessToken, createToken, type)
                .enqueue(new GetRong360AuthUrlPresenter$1(this));
    }
}
