/*
 * Presenter for the empty IChange contract; the protected constructor limits creation to its
 * package and subclasses.
 */
package com.daldetro.xd.presenter.login;

import com.daldetro.xd.base.BasePresenter;

public class ChangePresenter extends BasePresenter<IChange.IView> implements IChange.IPresenter {

    protected ChangePresenter() {
        super(null);
    }
}
