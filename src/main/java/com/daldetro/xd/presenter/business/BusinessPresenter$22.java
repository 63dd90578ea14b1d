/*
 * Handles the response to saveApplyInfoToPc: code 100000 tells the loan-detail view to hide the
 * detail, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

class BusinessPresenter$22 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    final BusinessPresenter outer;

    /**
     * saveApplyInfoToPc constructs this with the flag true, which is passed straight to
     * BindCallback. loanDetailView must have come from the ILoanDetailView constructor.
     */
    BusinessPresenter$22(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onApplyPcSaved(response);
    }

    public void onApplyPcSaved(@NonNull HttpEntity httpentity)
    {
        super.succeed(httpentity);
        if(httpentity != null && httpentity.getCode() == 100000)
            outer.loanDetailView.hideLoanDetail();
        else
            Toaster.a(httpentity.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
