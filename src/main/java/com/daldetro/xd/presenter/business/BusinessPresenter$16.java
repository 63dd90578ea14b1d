/*
 * Handles the response to deleting an estate record: on code 100000 the estate-info view clears
 * its form; otherwise the server message is toasted and the form is kept.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

class BusinessPresenter$16 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    final BusinessPresenter outer;

    BusinessPresenter$16(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onEstateDeleted(response);
    }

    public void onEstateDeleted(@NonNull HttpEntity httpentity)
    {
        // Base handling runs first. assetEstateInfoView must be set, and only the
        // IAssetEstateInfoView constructor sets it.
        super.succeed(httpentity);
        if(httpentity.getCode() == 100000)
            outer.assetEstateInfoView.clearEstateForm();
        else
            Toaster.a(httpentity.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
