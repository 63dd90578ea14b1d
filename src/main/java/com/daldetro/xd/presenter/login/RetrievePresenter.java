/*
 * Handles a forgotten password by sending the phone, the picture code's id and text, and the SMS
 * code to account/forgetPassword. The reply is routed by its code: 100000 goes to the view held in
 * this class's own field, 101003 gets a fixed wrong-code message, and other codes show the server
 * text. Transport failures show the exception message. All of this runs later, in the callback.
 */
package com.daldetro.xd.presenter.login;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.UserEntity;

public class RetrievePresenter extends BasePresenter<IRetrieve.IView> implements IRetrieve.IPresenter {

    /**
     * This is the same view object that was passed to the superclass. It is kept here so the
     * anonymous callback can call showRetrieve, and it is set once in the constructor.
     */
    IRetrieve.IView view;

    public RetrievePresenter(IRetrieve.IView v) {
        super(v);
        view = v;
    }

    /**
     * All four fields are sent unchanged: the picture code's id and text, and the SMS code.
     */
    public void retrieve(String phone, String imgCheckCodeId, String imgCheckCode, String msgCheckCode) {
        getRequest().verifyLoginCode(UrlConstans.apiBaseUrl + "account/forgetPassword", phone, imgCheckCodeId, imgCheckCode, msgCheckCode)
                .enqueue(new BindCallback<UserEntity>() {
            @Override
            public void succeed(@NonNull UserEntity result) {
                handleEntity(result);
            }

            public void handleEntity(@NonNull UserEntity entity) {
                switch (entity.getCode()) {
                    case 100000:
                        view.showRetrieve(entity);
                        break;
                    case 101003:
                        Toaster.a("验证码错误，请重新输入");
                        break;
                    default:
                        Toaster.a(entity.getMsg());
                        break;
                }
            }

            // Request failures are shown to the user here, whereas the registration flow drops
            // them.
            @Override
            public void failed(@NonNull HttpException e) {
                Toaster.a(e.getMessage());
            }
        });
    }
}
