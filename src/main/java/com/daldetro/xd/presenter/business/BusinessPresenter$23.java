/*
 * Hands the response of checkApplyInfo to the loan-history view's showLoanHistoryPage with no code
 * check, so every successful response reaches that view.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;

class BusinessPresenter$23 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    final BusinessPresenter outer;

    BusinessPresenter$23(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onApplyCheckResult(response);
    }

    public void onApplyCheckResult(@NonNull HttpEntity httpentity)
    {
        // Base success handling runs first. loanHistoryView is assigned only by the
        // LoanHistroyView constructor.
        super.succeed(httpentity);
        outer.loanHistoryView.showLoanHistoryPage(httpentity);
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
