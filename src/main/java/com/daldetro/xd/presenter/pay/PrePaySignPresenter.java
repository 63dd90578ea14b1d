/*
 * Requests a pre-pay signature and routes the result to IPrePaySign.IView. PrePaySignCallback
 * keeps the presenter and shows code 100000 responses through showPrePaySign. For any other code
 * it calls j() on the view and passes the server message to Toaster.a. A failed request passes
 * e.b() to Toaster.a after super.failed.
 */
package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.PrePaySignResponse;

public class PrePaySignPresenter extends BasePresenter<IPrePaySign.IView> implements IPrePaySign.IPresenter {
	public PrePaySignPresenter(IPrePaySign.IView iView) {
		super(iView);
	}

	/**
	 * Passed unchanged, in the order requestPrePaySign takes them: account name, id number, card number,
	 * customer number, phone.
	 */
	public void requestPrePaySign(String actualAmount, String totalAmount, String customerUid, String requestSerialNo, String applyNo) {

		// The five values go out in parameter order: the two amounts first, then customerUid,
		// requestSerialNo and applyNo, with no checks for empty or null strings. The callback gets
		// the flag true.
		getRequest().requestPrePaySign(
				UrlConstans.apiBaseUrl + "contPay/prePaySign",
				actualAmount, totalAmount, customerUid, requestSerialNo, applyNo
		).enqueue(new PrePaySignCallback(this, true));
	}

    static class PrePaySignCallback extends FramePresenter<IPrePaySign.IView>.BindCallback<PrePaySignResponse> {
    	final PrePaySignPresenter presenter;

    	PrePaySignCallback(PrePaySignPresenter presenter, boolean... flags) {
    		presenter.super(flags);
    		this.presenter = presenter;
    	}

    	@Override
    	public void failed(@NonNull HttpException e) {
    		super.failed(e);
    		Toaster.a(e.b());
    	}

    	@Override
    	public void succeed(@NonNull PrePaySignResponse pData) {
    		// super.succeed runs before the code check, for success and error codes alike.
    		super.succeed(pData);
    		if (pData.getCode() == 100000) {
    			((IPrePaySign.IView) this.presenter.b).showPrePaySign(pData);
    			return;
    		}
    		((IPrePaySign.IView) this.presenter.b).j();
    		Toaster.a(pData.getMsg());
    	}
    }
}
