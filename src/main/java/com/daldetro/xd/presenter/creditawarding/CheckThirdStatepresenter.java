package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;

public class CheckThirdStatepresenter extends BasePresenter<IcheckThirdState.IView>
        implements IcheckThirdState.IPresenter {

    IcheckThirdState.IView view;

    /**
     * Passes a null view to the base class. The callbacks read the view field instead.
     */
    protected CheckThirdStatepresenter() {
        super(null);
    }
}
