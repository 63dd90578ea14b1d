/*
 * Handles the response to clearing loan history: code 100000 calls clearLoanHistory on the
 * loan-history view, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

class BusinessPresenter$21 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    BusinessPresenter outer;

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onHistoryCleared(response);
    }

    public void onHistoryCleared(@NonNull HttpEntity httpentity)
    {
        super.succeed(httpentity);
        if(httpentity.getCode() == 100000)
            outer.loanHistoryView.clearLoanHistory();
        else
            Toaster.a(httpentity.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }

    /**
     * Unlike the varargs constructors, this one gives BindCallback a null flag array. outer is
     * assigned right after the super call, so it is set before the callback can be enqueued.
     */
    protected BusinessPresenter$21(BusinessPresenter businesspresenter) {
        businesspresenter.super((boolean[]) null);
        outer = businesspresenter;
    }
}
