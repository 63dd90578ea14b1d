/*
 * Submits a credit-awarding request to the saveAuthCredit endpoint and tells an InterCredit.IView
 * the outcome. A 100000 reply calls showCredit. Any other code first calls onCreditFailed and then
 * passes the server message to Toaster.a, so on rejection the view is told as well as the message
 * being shown.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.CreditAwardingRequest;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AwardingReponse;

public class CreditAwardingPresenter extends BasePresenter<InterCredit.IView>
        implements InterCredit.IPresenter {

    InterCredit.IView view;

    public CreditAwardingPresenter(InterCredit.IView view) {
        super(view);
        this.view = view;

    }


    public void submitCredit(CreditAwardingRequest request) {
        getRequest().submitCreditAwarding(UrlConstans.apiBaseUrl + "authcredit/saveAuthCredit", request)
                .enqueue(new AwardingCallback(this));
    }

    static class AwardingCallback extends FramePresenter<InterCredit.IView>.BindCallback<AwardingReponse> {
        final CreditAwardingPresenter presenter;

        /**
         * submitCredit passes no flags, so the base BindCallback is built with an empty boolean
         * array.
         */
        AwardingCallback(CreditAwardingPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull AwardingReponse result) {
            super.succeed(result);
            if (result.getCode() == 100000) {
                presenter.view.showCredit();
            } else {
                presenter.view.onCreditFailed();//授信失败
                Toaster.a(result.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }
}
