/*
 * Fetches the list of loan purposes from the getLoanPurpose endpoint and gives it to an
 * ILoanPurpose.IView. The request carries nothing beyond its URL. A reply with code 100000 is
 * handed to the view unchanged. Any other code passes the server message to Toaster.a, and the
 * view is not called.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoanPruposeResponse;

public class CheckLoanPurposePresenter extends BasePresenter<ILoanPurpose.IView>
        implements ILoanPurpose.IPresenter {

    ILoanPurpose.IView view;

    public CheckLoanPurposePresenter(ILoanPurpose.IView view) {
        super(view);
        this.view = view;
    }

    public void loadLoanPurpose() {
        getRequest().queryLoanPurposes(UrlConstans.apiBaseUrl + "authcredit/getLoanPurpose")
                .enqueue(new LoanPurposeCallback(this));
    }

    static class LoanPurposeCallback extends FramePresenter<ILoanPurpose.IView>.BindCallback<LoanPruposeResponse> {
        final CheckLoanPurposePresenter presenter;

        /**
         * loadLoanPurpose passes no flags, so the base BindCallback receives an empty boolean
         * array.
         */
        LoanPurposeCallback(CheckLoanPurposePresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull LoanPruposeResponse result) {
            super.succeed(result);
            if (result.getCode() == 100000) {
                presenter.view.onLoanPurposeLoaded(result);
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
