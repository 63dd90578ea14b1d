package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class PrePaySignPresenter extends BasePresenter<IPrePaySign.IView> implements IPrePaySign.IPresenter {
	public PrePaySignPresenter(IPrePaySign.IView iView) {
		super(iView);
	}

	/**
	 * Amounts are passed as strings, unchanged, in the order the prePaySign request takes them.
	 */
	public void requestPrePaySign(String actualAmount, String totalAmount, String customerUid, String requestSerialNo, String applyNo) {

		getRequest().requestPrePaySign(
				UrlConstans.apiBaseUrl + "contPay/prePaySign",
				actualAmount, totalAmount, customerUid, requestSerialNo, applyNo
		).enqueue(new PrePaySignPresenter$1(this, true));
	}
}
