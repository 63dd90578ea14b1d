package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;

public class TestPresenter extends BasePresenter<ITest.IView> implements ITest.IPresenter {

    /**
     * Passes a null view to the base class. The constructor is protected, so only package code or
     * subclasses can build it.
     */
    protected TestPresenter() {
        super(null);
    }

}
