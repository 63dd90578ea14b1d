/*
 * Handles the response to saving insurance records: code 100000 hands it to the add-warranty
 * view's showWarrantyForm, and any other code only toasts the server's message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;

class BusinessPresenter$10 extends FramePresenter<IBusinessView>.BindCallback<LoaddetailRespone> {
    final BusinessPresenter outer;

    BusinessPresenter$10(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull LoaddetailRespone response)
    {
        onInsuranceSaved(response);
    }

    public void onInsuranceSaved(@NonNull LoaddetailRespone loaddetailrespone)
    {
        // Base success handling runs first. The outer presenter must be the one built with an
        // IAddWarrantyInfofoView, because that is the only constructor that sets
        // addWarrantyInfoView.
        super.succeed(loaddetailrespone);
        if(loaddetailrespone.getCode() == 100000)
            outer.addWarrantyInfoView.showWarrantyForm(loaddetailrespone);
        else
            Toaster.a(loaddetailrespone.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
