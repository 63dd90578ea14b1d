/*
 * Pairs the view and presenter contracts for the unread count. The presenter side adds nothing to
 * IBPresenter.
 */
package com.daldetro.xd.presenter.message;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetUnreadNumResponse;

public interface IGetUnreadNum {
    interface IView extends IBView {
        void showUnreadNum(GetUnreadNumResponse response);
    }

    interface IPresenter extends IBPresenter {
    }
}
