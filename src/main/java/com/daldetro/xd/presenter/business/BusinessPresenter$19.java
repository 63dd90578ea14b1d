/*
 * Handles the response to deleting a contact relation: code 100000 tells the contacts view to
 * clear its contacts, and any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

class BusinessPresenter$19 extends FramePresenter<IBusinessView>.BindCallback<HttpEntity> {
    final BusinessPresenter outer;

    BusinessPresenter$19(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull HttpEntity response)
    {
        onRelationDeleted(response);
    }

    public void onRelationDeleted(@NonNull HttpEntity httpentity)
    {
        // Base handling runs before the view call. contactsInfoView comes from the
        // IContactsInfoView constructor and is null on any other presenter.
        super.succeed(httpentity);
        if(httpentity.getCode() == 100000)
            outer.contactsInfoView.clearContacts();
        else
            Toaster.a(httpentity.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
