package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

/**
 * One class serves two screens. Each constructor sets only its own view field and leaves the other
 * null.
 */
public class AuthCreditListPresenter extends BasePresenter<IauthCreditList.baseIview>
        implements IauthCreditList.IPresenter {
    IauthCreditList.IView listView;
    IauthCreditList.IcreditDetailView detailView;

    public AuthCreditListPresenter(IauthCreditList.IView listView) {
        super(listView);
        this.listView = listView;
    }

    public AuthCreditListPresenter(IauthCreditList.IcreditDetailView detailView) {
        super(detailView);
        this.detailView = detailView;
    }

    /**
     * Needs the list-view constructor, because the callback writes to listView.
     */
    public void getAuthCreditList(String orderAppNo) {
        getRequest().queryAuthCreditList(UrlConstans.apiBaseUrl + "authcredit/getAuthCreditList", orderAppNo)
                .enqueue(new AuthCreditListPresenter$1(this, true));
    }

    /**
     * Needs the detail-view constructor, because the callback writes to detailView.
     */
    public void getAuthCredit(String creditId) {
        getRequest().queryAuthCreditDetail(UrlConstans.apiBaseUrl + "authcredit/getAuthCredit", creditId)
                .enqueue(new AuthCreditListPresenter$2(this));

    }

}
