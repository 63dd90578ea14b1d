/*
 * Contracts for the credit-authorisation check; the view only learns that the check succeeded.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

public interface IcheckAuthCreditState {

    interface IView extends IBView{

        void onAuthCreditChecked();
    }

    interface IPresenter extends IBPresenter{

    }

}
