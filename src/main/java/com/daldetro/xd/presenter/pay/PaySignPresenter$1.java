package com.daldetro.xd.presenter.pay;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.PaySignResponse;

class PaySignPresenter$1 extends FramePresenter<IPaySign.IView>.BindCallback<PaySignResponse> {
	final PaySignPresenter presenter;

	PaySignPresenter$1(PaySignPresenter presenter, boolean... flags) {
		presenter.super(flags);
		this.presenter = presenter;
	}

	@Override
	public void failed(@NonNull HttpException e) {
		// Base failure handling runs first, then a toast is shown.
		super.failed(e);
		Toaster.a(new Object[]{e.b()});
	}

	@Override
	public void succeed(@NonNull PaySignResponse pData) {
		super.succeed(pData);
		// Any code other than 100000 skips showPaySign. A view call is made and the server message
		// is shown instead.
		if (pData.getCode() == 100000) {
			((IPaySign.IView) this.presenter.b).showPaySign(pData);
			return;
		}
		((IPaySign.IView) this.presenter.b).j();
		Toaster.a(new Object[]{pData.getMsg()});
	}
}
