/*
 * View contract used by BankCardCallback: showCardSuccess receives code-100000 responses, and
 * showCardFailure receives every other code.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.BankCardResponse;

public interface IBankCard {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {
		void showCardSuccess(BankCardResponse result);

		void showCardFailure(BankCardResponse result);
	}
}
