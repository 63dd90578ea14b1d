/*
 * Contract between BankCardNamePresenter and its view; showBankNames receives each page of bank
 * names that comes back with code 100000.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.BankCardNameListResponse;

public interface IBankCardName {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {

		void showBankNames(BankCardNameListResponse bankCardNameListResponse);
	}
}
