/*
 * Sends a new mobile number and its captcha for the given user id to account/custMobileUpdate, and
 * routes the reply to the view that is stored at construction.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class UploadPhonePresenter extends BasePresenter<IUploadPhone.IView> implements IUploadPhone.IPresenter {

    IUploadPhone.IView view;
    public UploadPhonePresenter(IUploadPhone.IView iView) {
        super(iView);
        // The view is kept in this field as well as being passed to the base class; handleResponse
        // uses this copy.
        this.view = iView;
    }

    @Override
    public void uploadPhone(String phone,String captcha,String uid) {
        // The arguments go out as uid, phone, captcha, which is not the order in which uploadPhone
        // receives them.
        getRequest().confirmUserMobile(UrlConstans.apiBaseUrl + "account/custMobileUpdate",uid,phone,captcha).enqueue(new BindCallback<HttpEntity>(true) {
            @Override
            public void succeed(@NonNull HttpEntity phoneEntity) {
                super.succeed(phoneEntity);
                handleResponse(phoneEntity);
            }

            @Override
            public void failed(@NonNull HttpException e) {
                // Only the base callback runs on failure, so nothing is passed to Toaster.a here.
                super.failed(e);

            }
        });
    }
    private void handleResponse(@NonNull HttpEntity phoneEntity) {
        // The check is the reverse of the other presenters: only 101003 is treated as an error and
        // shown via Toaster.a, so any other code, even one that is not 100000, reaches
        // showUploadPhone.
        if(phoneEntity.getCode() ==  101003) {
            Toaster.a(phoneEntity.getMsg());
        }else{
            view.showUploadPhone(phoneEntity);
        }

    }
}
