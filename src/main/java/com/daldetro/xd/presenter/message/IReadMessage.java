/*
 * Pairs the view and presenter contracts for marking a message read. The view receives the plain
 * HttpEntity.
 */
package com.daldetro.xd.presenter.message;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;

public interface IReadMessage {
    interface IView extends IBView {
        void showReadMessage(HttpEntity response);
    }
    interface IPresenter extends IBPresenter {
    }

}
