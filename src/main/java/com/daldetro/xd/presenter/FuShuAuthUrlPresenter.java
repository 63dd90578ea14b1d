package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

/**
 * des:富数授权地址
 */
public class FuShuAuthUrlPresenter extends BasePresenter<IFuShuAuthUrl.IView> implements IFuShuAuthUrl.IPresenter {
    IFuShuAuthUrl.IView view;

    public FuShuAuthUrlPresenter(IFuShuAuthUrl.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * Posts the four values to socialFund/getFuShuAuthUrl in this order; no loading flag is given,
     * so the callback receives an empty array.
     */
    public void requestFuShuAuthUrl(String accessToken, String createToken, String type, String source) {
        getRequest().getFuShuAuthUrl(UrlConstans.apiBaseUrl + "socialFund/getFuShuAuthUrl", accessToken, createToken, type, source)
                .enqueue(new FuShuAuthUrlPresenter$1(this));
    }
}
