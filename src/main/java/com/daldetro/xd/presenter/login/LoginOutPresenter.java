/*
 * Sends the logout request with no parameters and tells the view when it completes. The reply
 * body's code is not checked, so any reply delivered to succeed counts as a logout, even one with
 * an error code. A failed call passes pE.b() to Toaster, and the view gets no callback.
 */
package com.daldetro.xd.presenter.login;

import android.support.annotation.NonNull;

import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.EmptyDataEntity;

public class LoginOutPresenter extends BasePresenter<ILoginOut.IView> implements ILoginOut.IPresenter {

    ILoginOut.IView view;

    public LoginOutPresenter(ILoginOut.IView iView) {
        super(iView);
        view = iView;
    }

    @Override
    public void loginOut() {
        getRequest().requestEmptyData(UrlConstans.apiBaseUrl + "account/logout")
                .enqueue(new BindCallback<EmptyDataEntity>() {
                    @Override
                    public void succeed(@NonNull EmptyDataEntity pData) {
                        view.onLoggedOut();
                    }

                    // Calling super.failed is left out here, unlike in the bank check presenters,
                    // so only this toast runs on failure.
                    @Override
                    public void failed(@NonNull com.acmenxd.retrofit.exception.HttpException pE) {
                        Toaster.a(pE.b());
                    }
                });
    }
}
