/*
 * The view receives either an SmUsers result or an onNoReferee call with no data; the presenter
 * contract adds nothing to IBPresenter.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.SmUsers;

public interface IrefereeView {
    interface IView extends IBView {
        void showSmUsers(SmUsers body);

        void onNoReferee();
    }

    interface IPresenter extends IBPresenter {
    }
}
