package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class CheckSmOrgPresenter extends BasePresenter<IcommonSmOrg.IView> implements IcommonSmOrg.IPresenter {

    IcommonSmOrg.IView view;

    public CheckSmOrgPresenter(IcommonSmOrg.IView view) {
        super(view);
        this.view = view;

    }

    /**
     * This sends the same data and version pair as checkReferee, but to common/smOrg, and its
     * callback gets no flags.
     */
    public void checkSmOrg(String data, String version) {
        getRequest().queryCommonSmOrg(UrlConstans.apiBaseUrl + "common/smOrg", data, version)
                .enqueue(new CheckSmOrgPresenter$1(this));
    }
}
