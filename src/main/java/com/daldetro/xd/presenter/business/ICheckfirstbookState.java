/*
 * Contract for CheckFirstBookPresenter; showOrderState receives the accept-order state when the
 * lookup returns code 100000.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.AccepOrderState;

public interface ICheckfirstbookState {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {

		 void showOrderState(AccepOrderState orderState);

	}
}
