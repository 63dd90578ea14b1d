/*
 * Handles the response to saving the application: code 100000 hands it to the apply-info view's
 * showApplyDetail; otherwise the server message is toasted.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;

class BusinessPresenter$2 extends FramePresenter<IBusinessView>.BindCallback<LoaddetailRespone> {
    final BusinessPresenter outer;

    BusinessPresenter$2(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull LoaddetailRespone response)
    {
        onApplicationSaved(response);
    }

    public void onApplicationSaved(@NonNull LoaddetailRespone loaddetailrespone)
    {
        // Base BindCallback success handling runs before the view call or toast.
        // saveApplicationInfo enqueues this callback with no flags, so an empty flag array reaches
        // the superclass.
        super.succeed(loaddetailrespone);
        if(loaddetailrespone != null && loaddetailrespone.getCode() == 100000)
            outer.applyInfoView.showApplyDetail(loaddetailrespone);
        else
            Toaster.a(loaddetailrespone.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
