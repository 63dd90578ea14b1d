package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class GetOperatorUrlPresenter extends BasePresenter<IGetOperatorUrl.IView> implements IGetOperatorUrl.IPresenter {
    public GetOperatorUrlPresenter(IGetOperatorUrl.IView view) {
        super(view);
    }

    /**
     * isLoading becomes the callback's loading flag; the three strings go to
     * operator/getOperatorUrl in this order.
     */
    public void requestOperatorUrl(boolean isLoading, String accessToken, String createToken, String source) {
        getRequest().getOperatorUrl(UrlConstans.apiBaseUrl + "operator/getOperatorUrl", accessToken, createToken, source)
                .enqueue(new GetOperatorUrlPresenter$1(this, isLoading));
    }
}
