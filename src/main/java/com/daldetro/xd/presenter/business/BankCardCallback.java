/*
 * A reusable callback for bank card responses that is bound to one BankCardPresenter and forwards
 * each response to that presenter's cardView. Code 100000 goes to showCardSuccess, and any other
 * code goes to showCardFailure.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.BankCardResponse;

class BankCardCallback extends FramePresenter<IBankCard.IView>.BindCallback<BankCardResponse> {

	// BindCallback is an inner class, so it needs the presenter as its enclosing instance
	protected BankCardCallback(BankCardPresenter presenter) {
		// Casting null to boolean[] picks the BindCallback constructor that takes a boolean array.
		presenter.super((boolean[]) null);
		this.presenter = presenter;
	}

	/**
	 * cardView is read through this reference when the response arrives, so it must be set by
	 * then.
	 */
	BankCardPresenter presenter;

	@Override
	public void succeed(@NonNull BankCardResponse o) {
		handleCardResponse(o);
	}

	public void handleCardResponse(@NonNull BankCardResponse result) {

		super.succeed(result);
		if (result.getCode() == 100000) {

			presenter.cardView.showCardSuccess(result);
		} else {
			presenter.cardView.showCardFailure(result);
		}
	}

	@Override
	public void failed(@NonNull HttpException e) {
		super.failed(e);
	}


}
