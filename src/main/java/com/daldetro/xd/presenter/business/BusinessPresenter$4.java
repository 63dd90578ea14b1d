/*
 * Handles the response to saving car records: code 100000 passes it to the car-info view's
 * showCarDetail, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;

class BusinessPresenter$4 extends FramePresenter<IBusinessView>.BindCallback<LoaddetailRespone> {
    final BusinessPresenter outer;

    BusinessPresenter$4(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull LoaddetailRespone response)
    {
        onCarsSaved(response);
    }

    public void onCarsSaved(@NonNull LoaddetailRespone loaddetailrespone)
    {
        // Base success handling precedes the code check. The car list sent by saveCusCarsInfo gets
        // one response here, and it is shown only if the presenter was built with an
        // IAssetCarInfoView.
        super.succeed(loaddetailrespone);
        if(loaddetailrespone != null && loaddetailrespone.getCode() == 100000)
            outer.assetCarInfoView.showCarDetail(loaddetailrespone);
        else
            Toaster.a(loaddetailrespone.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
