/*
 * Pairs the view and presenter contracts for loop messages. The presenter side adds nothing beyond
 * IBPresenter.
 */
package com.daldetro.xd.presenter.message;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetLoopMessageResponse;

public interface IGetLoopMessage {
    interface IView extends IBView {
        void showLoopMessage(GetLoopMessageResponse response);
    }

    interface IPresenter extends IBPresenter {
    }
}
