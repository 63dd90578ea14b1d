package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class PaySignPresenter extends BasePresenter<IPaySign.IView> implements IPaySign.IPresenter {
	public PaySignPresenter(IPaySign.IView iView) {
		super(iView);
	}

	/**
	 * Arguments are sent in this order to the confirmPaySign request (code, orderNo, mobile, signFlag). Only code 100000 reaches
	 * showPaySign.
	 */
	public void requestPaySign(String requestSerialNo, String applyNo, String customerOrderNo, String customerTru){
		getRequest().confirmPaySign(
				UrlConstans.apiBaseUrl + "contPay/paySign",
				requestSerialNo, applyNo, customerOrderNo, customerTru
		).enqueue(new PaySignPresenter$1(this, true));
	}
}
