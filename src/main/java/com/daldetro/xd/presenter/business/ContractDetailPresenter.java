/*
 * Loads the basic info of one contract by contId from cont/contBasicInfo under apiBaseUrl.
 * Code-100000 results go to showContractDetail. Other codes, and transport errors through e.b(),
 * pass their message to Toaster.a instead.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.busniess.ContractDetail;

public class ContractDetailPresenter extends BasePresenter<IContractDetail.IView>
		implements IContractDetail.IPresenter{


	public ContractDetailPresenter(@NonNull IContractDetail.IView view) {
		super(view);
	}

	public void loadContractDetail(String contId){

		getRequest().queryContractDetail(UrlConstans.apiBaseUrl + "cont/contBasicInfo", contId)
				.enqueue(new BindCallback<ContractDetail>(true) {
					@Override
					public void succeed(@NonNull ContractDetail o) {
						handleContractDetail(o);
					}

					public void handleContractDetail(@NonNull ContractDetail result) {

						// The base success handling runs first for every response, whatever its
						// code.
						super.succeed(result);
						if (result.getCode() == 100000) {

							b.showContractDetail(result);
						} else {
							Toaster.a(result.getMsg());
						}
					}
					@Override
					public void failed(@NonNull HttpException e) {
						super.failed(e);
						Toaster.a( e.b());
					}

				});


	}
}
