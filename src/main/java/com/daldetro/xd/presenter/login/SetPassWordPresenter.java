/*
 * Changes the password through SettingPassWordModel rather than the shared request object, passing
 * the four strings in order to the model's register call. On code 100000, SpManager is called for
 * AppConfig.config.spUser with the key exitPassword and true, and then the view is notified. Code
 * 101012 gets a fixed message about the original password, other codes show the server text, and
 * transport failures go to view.showError.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.model.request.PMCallBack;
import com.daldetro.xd.model.request.SettingPassWordModel;
import com.daldetro.xd.model.response.UpdatePassword;

/**
 * Extends the raw BasePresenter type, so the view is also kept in a typed field of its own.
 */
public class SetPassWordPresenter extends BasePresenter {


    private SettingPassWordModel model;
    private ISetPassWord view;

    public SetPassWordPresenter(ISetPassWord view) {
        super(view);
        this.view = view;
        // One model per presenter, reused by every setPassword call.
        model = new SettingPassWordModel();

    }

    public void setPassword(String pass, String oldpwd, String newpwd, String votepwd) {

        model.register(pass, oldpwd, newpwd, votepwd, new PMCallBack() {

            @Override
            public void succeed(Object result) {
                // The callback hands back Object, so a result that is not an UpdatePassword throws
                // ClassCastException here.
                handleResult((UpdatePassword) result);
            }

            public void handleResult(UpdatePassword entity) {
                switch (entity.getCode()) {
                    case 100000:
                        // This runs before showUpdatePassword, so the key is written before the
                        // view reacts.
                        SpManager.a(AppConfig.config.spUser).a("exitPassword", true);
                        view.showUpdatePassword(entity);
                        break;
                    case 101012:
                        Toaster.a("请输入正确的原始密码");
                        break;
                    default:
                        Toaster.a(entity.getMsg());
                        break;
                }
            }

            @Override
            public void failed(HttpException httpException) {
                view.showError(httpException);
            }
        });
    }
}
