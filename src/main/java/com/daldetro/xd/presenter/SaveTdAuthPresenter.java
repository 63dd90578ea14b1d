package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class SaveTdAuthPresenter extends BasePresenter<ISaveTdAuth.IView> implements ISaveTdAuth.IPresenter {
    public SaveTdAuthPresenter(ISaveTdAuth.IView view) {
        super(view);
    }

    /**
     * No loading flag is given; src and appName are sent after the two tokens.
     */
    public void requestSaveTdAuth(String accessToken, String createToken, String src, String appName) {
        getRequest().submitDeviceInfo(UrlConstans.apiBaseUrl + "common/saveTdAuth", accessToken, createToken, src, appName)
                .enqueue(new SaveTdAuthPresenter$1(this));
    }
}
