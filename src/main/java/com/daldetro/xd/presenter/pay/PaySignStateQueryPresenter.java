package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;

public class PaySignStateQueryPresenter extends BasePresenter<IPaySignStateQuery.IView> implements IPaySignStateQuery.IPresenter {
	/**
	 * The base class receives a null view.
	 */
	protected PaySignStateQueryPresenter() {
		super(null);
	}
}
