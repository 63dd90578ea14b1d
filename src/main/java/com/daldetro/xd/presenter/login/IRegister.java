/*
 * Registration contract whose view receives the resulting UserEntity; the presenter interface adds
 * nothing to IBPresenter.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.UserEntity;

public interface IRegister {
    interface IView extends IBView {
        void showRegister(UserEntity user);
    }

    interface IPresenter extends IBPresenter {
    }
}
