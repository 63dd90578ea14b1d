/*
 * Registers a customer by posting the phone number and SMS code to account/custReg, then routes
 * the asynchronous reply by its code. Code 101003 gets a fixed wrong-code message. Any other code
 * without its own case passes the server's text to Toaster.a.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.UserEntity;

public class RegisterPresenter extends BasePresenter<IRegister.IView> implements IRegister.IPresenter {
    public RegisterPresenter(IRegister.IView v) {
        super(v);
    }

    /**
     * Sends the phone and its SMS code to account/custReg. Only a reply with code 100000 reaches the view.
     */
    public void register(String phone, final String msgCheckCode) {
        getRequest().loginByMessageCode(UrlConstans.apiBaseUrl + "account/custReg",
                phone, msgCheckCode).enqueue(new BindCallback<UserEntity>(Utils.a(msgCheckCode)) {
            @Override
            public void succeed(UserEntity result) {
                handleEntity(result);
            }

            public void handleEntity(UserEntity entity) {
                // Only getCode is read to pick the branch, so a null entity would throw here
                // before any case runs.
                switch (entity.getCode()) {
                    case 100000:
                        b.showRegister(entity);
                        break;
                    case 101003:
                        Toaster.a("短信验证码错误，请重新输入");
                        break;
                    default:
                        Toaster.a(entity.getMsg());
                        break;
                }
            }

            @Override
            public void failed(HttpException e) {
                // request errors are not shown to the user here
            }
        });
    }
}
