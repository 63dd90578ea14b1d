/*
 * Looks up the accept-order state for an ID number and passes code-100000 results to the view. The
 * view is held both by the base class and by stateView, and the callback uses stateView. For any
 * other code, the message goes to Toaster.a. Transport failures get only the base handling.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.AccepOrderState;

public class CheckFirstBookPresenter extends BasePresenter<ICheckfirstbookState.IView>
		implements ICheckfirstbookState.IPresenter{

	ICheckfirstbookState.IView stateView;

	public CheckFirstBookPresenter(@NonNull ICheckfirstbookState.IView view) {
		super(view);
		// This separate reference lets the anonymous callback reach the view directly.
		this.stateView = view;
	}

	/**
	 * Fetches the accept-order state for this ID number (certCode); only code 100000 reaches stateView.
	 */
	public void checkFirstBookState(String certCode) {
		getRequest().queryAcceptOrderState(UrlConstans.apiBaseUrl + "apply/getAccepOrderState", certCode)
				.enqueue(new BindCallback<AccepOrderState>(true) {
					@Override
					public void succeed(@NonNull AccepOrderState o) {
						handleOrderState(o);
					}

					public void handleOrderState(@NonNull AccepOrderState result) {
						// The base handling runs before the state is examined.
						super.succeed(result);

						if (result!=null&&result.getCode() == 100000) {
							stateView.showOrderState(result);
						} else {
							Toaster.a(result.getMsg());
						}
					}
					@Override
					public void failed(@NonNull HttpException e) {
						// Nothing is passed to Toaster.a here, unlike in BankCardNamePresenter and
						// ContractDetailPresenter.
						super.failed(e);
					}
				});


	}
}
