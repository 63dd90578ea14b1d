/*
 * A bank card presenter built with a null view. BankCardCallback reads its cardView field to
 * deliver responses.
 */
package com.daldetro.xd.presenter.business;

import com.daldetro.xd.base.BasePresenter;

public class BankCardPresenter extends BasePresenter<IBankCard.IView> implements IBankCard.IPresenter{

	IBankCard.IView cardView;
	protected BankCardPresenter() {
		super(null);
	}


}
