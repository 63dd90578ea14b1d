package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class PrePaySignPresenter extends BasePresenter<IPrePaySign.IView> implements IPrePaySign.IPresenter {
	public PrePaySignPresenter(IPrePaySign.IView iView) {
		super(iView);
	}

	/**
	 * Passed unchanged, in the order requestPrePaySign takes them: account name, id number, card number,
	 * customer number, phone.
	 */
	public void requestPrePaySign(String actualAmount, String totalAmount, String customerUid, String requestSerialNo, String applyNo) {

		getRequest().requestPrePaySign(
				UrlConstans.apiBaseUrl + "contPay/prePaySign",
				actualAmount, totalAmount, customerUid, requestSerialNo, applyNo
		).enqueue(new PrePaySignPresenter$1(this, true));
	}
}
