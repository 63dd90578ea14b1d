package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class CheckRefereePresenter extends BasePresenter<IrefereeView.IView>
        implements IrefereeView.IPresenter {
    IrefereeView.IView view;

    public CheckRefereePresenter(IrefereeView.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * data and version go to accep/getSmUsers as given. The callback reports either the users or
     * no referee.
     */
    public void checkReferee(String data, String version) {
        getRequest().querySmUsers(UrlConstans.apiBaseUrl + "accep/getSmUsers", data, version)
                .enqueue(new CheckRefereePresenter$1(this, true));
    }
}
