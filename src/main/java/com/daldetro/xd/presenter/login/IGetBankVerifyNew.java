/*
 * View contract for the bank card check request; showBankVerify receives the parsed reply, which
 * its presenter delivers only for code 100000.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetBankVerifyNewResponse;

public interface IGetBankVerifyNew {

    interface IView extends IBView {

        /**
         * 数据请求成功
         *
         */
        void showBankVerify(GetBankVerifyNewResponse response);
    }

    interface IPresenter extends IBPresenter {
    }
}
