/*
 * View contract with a success callback and a failure callback, neither carrying data, plus a
 * presenter contract that declares no methods.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

public interface InterCredit {
    interface IView extends IBView {
        void showCredit();

        void onCreditFailed();
    }

    interface IPresenter extends IBPresenter {
    }
}
