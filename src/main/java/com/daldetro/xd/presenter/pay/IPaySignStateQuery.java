/*
 * Contract for the sign-state view: PaySignStateCallback calls showPaySignState only with a
 * response whose code is 100000.
 */
package com.daldetro.xd.presenter.pay;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.PaySignStateQueryResponse;

public interface IPaySignStateQuery {

    interface IView extends IBView{
        void showPaySignState(PaySignStateQueryResponse response);
    }

    interface IPresenter extends IBPresenter{

    }
}
