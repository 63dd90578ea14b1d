/*
 * Contract for the pay-sign view: PaySignPresenter calls showPaySign only when the response code
 * is 100000.
 */
package com.daldetro.xd.presenter.pay;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.PaySignResponse;

public interface IPaySign {

    interface IView extends IBView{
        void showPaySign(PaySignResponse response);
    }

    interface IPresenter extends IBPresenter{

    }
}
