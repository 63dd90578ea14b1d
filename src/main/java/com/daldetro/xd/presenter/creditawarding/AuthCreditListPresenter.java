/*
 * Loads the authorised-credit list for an order number, and the detail of one credit record, each
 * from its own endpoint. The presenter is built for one of two view kinds, and only the field
 * matching the constructor used is set; the other stays null. A reply with code 100000 goes to
 * that view, while any other code passes the server message to Toaster.a.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AuthCreditList;
import com.daldetro.xd.model.response.AuthCreditDetail;

public class AuthCreditListPresenter extends BasePresenter<IauthCreditList.baseIview>
        implements IauthCreditList.IPresenter {
    /**
     * Set only by the list-view constructor. The list callback's success path calls it, so call
     * getAuthCreditList only on a presenter built with an IView.
     */
    IauthCreditList.IView listView;
    /**
     * Set only by the detail-view constructor. Call getAuthCredit only on a presenter built with
     * an IcreditDetailView.
     */
    IauthCreditList.IcreditDetailView detailView;

    public AuthCreditListPresenter(IauthCreditList.IView listView) {
        super(listView);
        this.listView = listView;
    }

    public AuthCreditListPresenter(IauthCreditList.IcreditDetailView detailView) {
        super(detailView);
        this.detailView = detailView;
    }

    public void getAuthCreditList(String orderAppNo) {
        // The extra true is forwarded to the BindCallback constructor as its flags array; the
        // detail request passes no flags.
        getRequest().queryAuthCreditList(UrlConstans.apiBaseUrl + "authcredit/getAuthCreditList", orderAppNo)
                .enqueue(new CreditListCallback(this, true));
    }

    public void getAuthCredit(String creditId) {
        getRequest().queryAuthCreditDetail(UrlConstans.apiBaseUrl + "authcredit/getAuthCredit", creditId)
                .enqueue(new CreditDetailCallback(this));

    }

    static class CreditListCallback extends FramePresenter<IauthCreditList.baseIview>.BindCallback<AuthCreditList> {
        final AuthCreditListPresenter presenter;

        CreditListCallback(AuthCreditListPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull AuthCreditList result) {
            super.succeed(result);
            if (result.getCode() == 100000) {
                presenter.listView.onAuthCreditList(result);
            } else {
                Toaster.a(result.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }

    static class CreditDetailCallback extends FramePresenter<IauthCreditList.baseIview>.BindCallback<AuthCreditDetail> {
        final AuthCreditListPresenter presenter;

        CreditDetailCallback(AuthCreditListPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull AuthCreditDetail result) {
            super.succeed(result);
            if (result.getCode() == 100000) {
                presenter.detailView.onAuthCreditDetail(result);
            } else {
                Toaster.a(result.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }
}
