/*
 * Pairs a view contract that takes an AuthStateReponse and a CertiInfoReponse through two separate
 * methods with a presenter contract that adds nothing to IBPresenter.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.AuthStateReponse;
import com.daldetro.xd.model.response.busniess.CertiInfoReponse;

public interface IcheckThirdState {
    interface IView extends IBView {
        void showAuthState(AuthStateReponse body);
        void showCertiInfo(CertiInfoReponse body);
    }

    interface IPresenter extends IBPresenter {
    }
}
