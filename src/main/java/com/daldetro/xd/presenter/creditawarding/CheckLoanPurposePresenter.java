package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class CheckLoanPurposePresenter extends BasePresenter<ILoanPurpose.IView>
        implements ILoanPurpose.IPresenter {

    ILoanPurpose.IView view;

    public CheckLoanPurposePresenter(ILoanPurpose.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * This takes no arguments, and its callback gets no flags, unlike getAuthCreditList.
     */
    public void loadLoanPurpose() {
        getRequest().queryLoanPurposes(UrlConstans.apiBaseUrl + "authcredit/getLoanPurpose")
                .enqueue(new CheckLoanPurposePresenter$1(this));
    }
}
