/*
 * Handles the user list from getSmUsers for the apply-info view: code 100000 goes to showSmUser,
 * any other code goes to showSelectedSmUser, and no message is toasted either way.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.SmUsers;

class BusinessPresenter$14 extends FramePresenter<IBusinessView>.BindCallback<SmUsers> {
    final BusinessPresenter outer;

    BusinessPresenter$14(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull SmUsers response)
    {
        onSmUsersLoaded(response);
    }

    public void onSmUsersLoaded(@NonNull SmUsers smusers)
    {
        // Unlike the product callback, a non-100000 response reaches the view silently, so the
        // view must deal with error content itself.
        super.succeed(smusers);
        if(smusers != null && smusers.getCode() == 100000)
            outer.applyInfoView.showSmUser(smusers);
        else
            outer.applyInfoView.showSelectedSmUser(smusers);
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
