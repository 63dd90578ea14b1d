/*
 * Pairs an empty view contract with an empty presenter contract; both rely solely on IBView and
 * IBPresenter.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

public interface IChange {

    interface IView extends IBView {
    }
    interface IPresenter extends IBPresenter {
    }
}
