/*
 * Contract for ContractDetailPresenter, whose view gets the contract's basic info through
 * showContractDetail when the code is 100000.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.ContractDetail;

public interface IContractDetail {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {

		void showContractDetail(ContractDetail result);
	}
}
