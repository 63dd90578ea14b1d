/*
 * Logout contract: the presenter exposes loginOut, and the view's onLoggedOut follows a successful
 * call.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

public interface ILoginOut {

    interface IView extends IBView {
        void onLoggedOut();
    }

    interface IPresenter extends IBPresenter {
        void loginOut();
    }
}
