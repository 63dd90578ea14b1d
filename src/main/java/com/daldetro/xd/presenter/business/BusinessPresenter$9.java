/*
 * Handles the response to saving proprietor information: code 100000 shows it through the
 * proprietor view's showProprietorDetail, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;

class BusinessPresenter$9 extends FramePresenter<IBusinessView>.BindCallback<LoaddetailRespone> {
    final BusinessPresenter outer;

    /**
     * saveCusPrivateInfo builds this with the flag true, which is passed unchanged to
     * BindCallback. Base success handling then runs before the branch in onPrivateInfoSaved.
     */
    BusinessPresenter$9(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull LoaddetailRespone response)
    {
        onPrivateInfoSaved(response);
    }

    public void onPrivateInfoSaved(@NonNull LoaddetailRespone loaddetailrespone)
    {
        super.succeed(loaddetailrespone);
        if(loaddetailrespone.getCode() == 100000)
            outer.proprietorInfoView.showProprietorDetail(loaddetailrespone);
        else
            Toaster.a(loaddetailrespone.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
