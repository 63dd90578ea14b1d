/*
 * Sends a pay-sign confirmation request and routes its result to IPaySign.IView. The callback
 * keeps the presenter so it can reach the view through the presenter's b member. Code 100000 shows
 * the response; any other code calls j() on the view and passes the message to Toaster.a. An
 * HttpException passes e.b() to Toaster.a after super.failed.
 */
package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.PaySignResponse;

public class PaySignPresenter extends BasePresenter<IPaySign.IView> implements IPaySign.IPresenter {
	public PaySignPresenter(IPaySign.IView iView) {
		super(iView);
	}

	/**
	 * Arguments are sent in this order to the confirmPaySign request (code, orderNo, mobile, signFlag). Only code 100000 reaches
	 * showPaySign.
	 */
	public void requestPaySign(String requestSerialNo, String applyNo, String customerOrderNo, String customerTru){
		// The four arguments are forwarded in the order the parameters are declared, and the
		// callback is built with the flag true.
		getRequest().confirmPaySign(
				UrlConstans.apiBaseUrl + "contPay/paySign",
				requestSerialNo, applyNo, customerOrderNo, customerTru
		).enqueue(new PaySignCallback(this, true));
	}

    static class PaySignCallback extends FramePresenter<IPaySign.IView>.BindCallback<PaySignResponse> {
    	final PaySignPresenter presenter;

    	PaySignCallback(PaySignPresenter presenter, boolean... flags) {
    		presenter.super(flags);
    		this.presenter = presenter;
    	}

    	@Override
    	public void failed(@NonNull HttpException e) {
    		super.failed(e);
    		Toaster.a(e.b());
    	}

    	@Override
    	public void succeed(@NonNull PaySignResponse pData) {
    		super.succeed(pData);
    		if (pData.getCode() == 100000) {
    			((IPaySign.IView) this.presenter.b).showPaySign(pData);
    			return;
    		}
    		((IPaySign.IView) this.presenter.b).j();
    		Toaster.a(pData.getMsg());
    	}
    }
}
