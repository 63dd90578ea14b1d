/*
 * Login screen contract in which the view hears of a failed call, a successful login with its user
 * entity, or rejected input it must re-enter; the presenter adds no methods.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.UserEntity;

public interface ILogin {
    interface IView extends IBView {
        /**
         * 登陆失败
         *
         * @param eException
         */
        void showLoginError(HttpException eException);

        /**
         * 登录成功
         *
         */
        void showLoginSucceed(UserEntity pData);

        /**
         * 校验未通过、需重新输入时回调
         */
        void onInputInvalid();

    }

    interface IPresenter extends IBPresenter {
    }
}
