/*
 * Resets the stored user's password by handing the code, the username and the new password pair to
 * ResetPwdModel, which reports back through a PMCallBack. The username is looked up through
 * SpManager from AppConfig.config.spUser each time resetPassword runs. Results go straight to the
 * IReset view kept in a field.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.model.ResetPwdModel;
import com.daldetro.xd.model.request.PMCallBack;
import com.daldetro.xd.model.response.UpdatePassword;

public class ResetPersenter extends BasePresenter {

    private IReset view;
    private ResetPwdModel model;

    public ResetPersenter(IReset view) {
        super(view);
        this.view = view;
        model = new ResetPwdModel();
    }

    public void resetPassword(String code, String newPassword, String confirmPassword) {
        model.commit(code, SpManager.a(AppConfig.config.spUser).b("username", ""), newPassword, confirmPassword, new PMCallBack() {
            @Override
            public void succeed(Object result) {
                // The result arrives as Object and is cast to UpdatePassword; any other type would
                // throw ClassCastException here.
                handleSucceed((UpdatePassword) result);
            }

            public void handleSucceed(UpdatePassword updatePassword) {

                // Any code other than 100000 passes the message to Toaster.a and leaves the view
                // uncalled.
                if (updatePassword.getCode() != 100000) {
                    Toaster.a(updatePassword.getMsg());
                } else {
                    view.showPasswordUpdated(updatePassword);
                }
            }

            @Override
            public void failed(HttpException throwable) {
                // Failures go to showError without a Toaster.a call, unlike the bad-code branch.
                view.showError(throwable);
            }
        });
    }
}
