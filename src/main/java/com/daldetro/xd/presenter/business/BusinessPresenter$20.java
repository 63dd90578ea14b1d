/*
 * Passes an HTTP entity straight to the loan-apply-info view's showApplyInfo after the base
 * success handling, with no response-code check; failures reach only the base handling.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;

class BusinessPresenter$20 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    BusinessPresenter outer;

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onLoanApplyInfoLoaded(response);
    }

    public void onLoanApplyInfoLoaded(@NonNull HttpEntity httpentity)
    {
        super.succeed(httpentity);
        outer.loanApplyInfoView.showApplyInfo(httpentity);
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }

    /**
     * Hands the BindCallback constructor a null flag array rather than an empty one, and stores
     * the outer presenter for the view lookup.
     */
    protected BusinessPresenter$20(BusinessPresenter businesspresenter) {
        businesspresenter.super((boolean[]) null);
        outer = businesspresenter;
    }
}
