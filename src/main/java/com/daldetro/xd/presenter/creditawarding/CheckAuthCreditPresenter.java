package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class CheckAuthCreditPresenter extends BasePresenter<IcheckAuthCreditState.IView>
        implements IcheckAuthCreditState.IPresenter {
    IcheckAuthCreditState.IView view;

    public CheckAuthCreditPresenter(IcheckAuthCreditState.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * partnerCode, signature, timestamp and token are sent as given. The view only learns that the
     * check passed.
     */
    public void checkAuthCredit(String partnerCode, String signature, String timestamp, String token) {
        getRequest().submitProductApply(UrlConstans.apiBaseUrl + "authcredit/checkAuthCredit", partnerCode, signature, timestamp, token)
                .enqueue(new CheckAuthCreditPresenter$1(this, true));
    }

}
