/*
 * Handles the response to deleting an insurance record: code 100000 clears the add-warranty view's
 * form, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

class BusinessPresenter$18 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    final BusinessPresenter outer;

    BusinessPresenter$18(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onInsuranceDeleted(response);
    }

    public void onInsuranceDeleted(@NonNull HttpEntity httpentity)
    {
        // Base success handling runs first. The add-warranty view is read from the outer
        // presenter, and only the IAddWarrantyInfofoView constructor assigns it.
        super.succeed(httpentity);
        if(httpentity.getCode() == 100000)
            outer.addWarrantyInfoView.clearWarrantyForm();
        else
            Toaster.a(httpentity.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
