/*
 * Handles the response to saving customer information: code 100000 shows it through the
 * personal-info view's showPersonalDetail, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;

class BusinessPresenter$8 extends FramePresenter<IBusinessView>.BindCallback<LoaddetailRespone> {
    final BusinessPresenter outer;

    BusinessPresenter$8(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull LoaddetailRespone response)
    {
        // Base success handling is done here rather than inside onCustomerInfoSaved. Calling
        // onCustomerInfoSaved directly therefore updates the view or toasts without it.
        super.succeed(response);
        onCustomerInfoSaved(response);
    }

    public void onCustomerInfoSaved(@NonNull LoaddetailRespone loaddetailrespone)
    {
        if(loaddetailrespone != null && loaddetailrespone.getCode() == 100000)
            outer.personalInfoView.showPersonalDetail(loaddetailrespone);
        else
            Toaster.a(loaddetailrespone.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
