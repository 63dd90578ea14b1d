/*
 * Pairs the view and presenter contracts for the paged message list. The presenter side declares
 * no methods of its own.
 */
package com.daldetro.xd.presenter.message;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetMessageListResponse;

public interface IGetMessageList {
    interface IView extends IBView {
        void showMessageList(GetMessageListResponse response);
    }

    interface IPresenter extends IBPresenter {
    }
}
