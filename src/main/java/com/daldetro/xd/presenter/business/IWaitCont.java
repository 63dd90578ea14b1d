/*
 * Contract for waiting contracts. Unlike its siblings, the presenter here declares queryWaitCont,
 * which takes a page number and a flag. The view gets the results through showWaitingContracts.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.waitContReponse;

public interface IWaitCont {
	interface IPresenter extends IBPresenter {
		void queryWaitCont(int pageNum, boolean isemp);
	}

	interface IView extends IBView {

		void showWaitingContracts(waitContReponse waitContReponse);


	}
}
