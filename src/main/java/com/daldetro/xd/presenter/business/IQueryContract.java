/*
 * Presenter marker and view contract for contract queries; showContracts receives the whole
 * QueryContractResponse.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.QueryContractResponse;

public interface IQueryContract {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {

		void showContracts(QueryContractResponse contractResponse);
	}
}
