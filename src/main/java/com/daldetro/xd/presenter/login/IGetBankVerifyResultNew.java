/*
 * View contract for the bank card check result query; showBankVerifyResult is its only callback,
 * and it is called only for replies with code 100000.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetBankVerifyResultNewResponse;

public interface IGetBankVerifyResultNew {

    interface IView extends IBView {

        void showBankVerifyResult(GetBankVerifyResultNewResponse response);
    }

    interface IPresenter extends IBPresenter {
    }
}
