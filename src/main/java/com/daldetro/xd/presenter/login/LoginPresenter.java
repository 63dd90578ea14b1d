/*
 * Logs a user in with the fields of a LoginParameter and branches on the reply code. Code 100000
 * shows success on the view, saves the user entity through DataContans and posts a LoginSucceed
 * event. Each known error code shows either a fixed message or the server message, and all but
 * 101003 also call onInputInvalid. A failed call goes to showLoginError, and nothing is passed to
 * Toaster.
 */
package com.daldetro.xd.presenter.login;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.base.EventBusHelper;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.evenbus.LoginSucceed;
import com.daldetro.xd.model.request.LoginParameter;
import com.daldetro.xd.model.response.UserEntity;

public class LoginPresenter extends BasePresenter<ILogin.IView> implements ILogin.IPresenter {

    public LoginPresenter(ILogin.IView iView) {
        super(iView);
    }

    public void login(LoginParameter pParams) {
        // All six fields are sent as given; the presenter neither validates nor inspects any of
        // them before the request.
        getRequest().loginWithPassword(UrlConstans.apiBaseUrl + "account/custLogin",pParams.mobile,pParams.password
                ,pParams.loginType,pParams.msgCheckCode,pParams.imgCheckCode,pParams.imgCheckCodeId)
                .enqueue(new BindCallback<UserEntity>() {
                    @Override
                    public void succeed(@NonNull UserEntity pData) {
                        // The code inside a parsed reply decides the outcome; HTTP success alone
                        // does not mean the login was accepted.
                        switch (pData.getCode()){
                            case 100000:
                                b.showLoginSucceed(pData);
                                // The view is notified before saveUserEntity and the event post,
                                // so code in showLoginSucceed runs before the entity is saved for
                                // this login.
                                DataContans.saveUserEntity(pData);
                                EventBusHelper.post(new LoginSucceed(pData));
                                break;
                            case 101016:
                                b.onInputInvalid();
                                Toaster.a("密码错误");
                                break;
                            case 101002:
                            // 101002 falls through to 101004; for example, a reply with 101004
                            // calls onInputInvalid and then shows the image-code message.
                            case 101004:
                                b.onInputInvalid();
                                Toaster.a("图片验证码错误，请重新输入");
                                break;

                            // This case shows the SMS-code message without calling onInputInvalid,
                            // so the view gets no callback.
                            case 101003:
                                Toaster.a("短信验证码错误，请重新输入");
                                break;

                            // Unlike the fixed-message cases, 101018 shows the server's own
                            // message.
                            case 101018:
                                b.onInputInvalid();
                                Toaster.a(pData.getMsg());
                                break;

                            case 101007:
                            case 101008:
                                b.onInputInvalid();
                               Toaster.a("账户身份已失效，请重新登录");
                                break;

                            // Any code not listed shows the server message and gives the view no
                            // callback.
                            default:Toaster.a(pData.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void failed(@NonNull HttpException error) {
                        b.showLoginError(error);
                    }
                });
    }
}
