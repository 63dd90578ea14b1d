package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.CreditAwardingRequest;

public class CreditAwardingPresenter extends BasePresenter<InterCredit.IView>
        implements InterCredit.IPresenter {

    InterCredit.IView view;

    public CreditAwardingPresenter(InterCredit.IView view) {
        super(view);
        this.view = view;

    }


    /**
     * The whole request object goes to authcredit/saveAuthCredit. The outcome comes back as
     * showCredit or onCreditFailed.
     */
    public void submitCredit(CreditAwardingRequest request) {
        getRequest().submitCreditAwarding(UrlConstans.apiBaseUrl + "authcredit/saveAuthCredit", request)
                .enqueue(new CreditAwardingPresenter$1(this));
    }


}
