package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoanPruposeResponse;

/**
 * Delivers the list of loan purposes to the view.
 */
class CheckLoanPurposePresenter$1 extends FramePresenter<ILoanPurpose.IView>.BindCallback<LoanPruposeResponse> {
    final CheckLoanPurposePresenter presenter;

    CheckLoanPurposePresenter$1(CheckLoanPurposePresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull LoanPruposeResponse result) {
        super.succeed(result);
        // super.succeed runs first whatever the code. Only 100000 reaches onLoanPurposeLoaded;
        // other codes pass the server message to Toaster.a.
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
