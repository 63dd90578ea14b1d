/*
 * Contract for the pre-pay-sign view: PrePaySignCallback hands showPrePaySign only responses whose
 * code is 100000.
 */
package com.daldetro.xd.presenter.pay;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.PrePaySignResponse;

public interface IPrePaySign {

    interface IView extends IBView{
        void showPrePaySign(PrePaySignResponse response);
    }

    interface IPresenter extends IBPresenter{

    }
}
