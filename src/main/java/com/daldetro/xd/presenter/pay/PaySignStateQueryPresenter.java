/*
 * Holds the callback for a pay-sign state query. A 100000 response goes to showPaySignState; any
 * other code calls j() on the view and passes the message to Toaster.a. Failures pass e.b() to
 * Toaster.a.
 */
package com.daldetro.xd.presenter.pay;

import com.daldetro.xd.base.BasePresenter;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.PaySignStateQueryResponse;

public class PaySignStateQueryPresenter extends BasePresenter<IPaySignStateQuery.IView> implements IPaySignStateQuery.IPresenter {
	protected PaySignStateQueryPresenter() {
		// Passes null to the base constructor, so no view is supplied at construction.
		super(null);
	}

    static class PaySignStateCallback extends FramePresenter<IPaySignStateQuery.IView>.BindCallback<PaySignStateQueryResponse> {
    	PaySignStateQueryPresenter presenter;

    	protected PaySignStateCallback(PaySignStateQueryPresenter presenter) {
    		// The cast hands the base constructor a null flags array, whereas other callbacks pass
    		// an empty array or true.
    		presenter.super((boolean[]) null);
    		this.presenter = presenter;
    	}

    	@Override
    	public void failed(@NonNull HttpException e) {
    		super.failed(e);
    		Toaster.a(e.b());
    	}

    	@Override
    	public void succeed(@NonNull PaySignStateQueryResponse pData) {
    		super.succeed(pData);
    		if (pData.getCode() == 100000) {
    			((IPaySignStateQuery.IView) this.presenter.b).showPaySignState(pData);
    			return;
    		}
    		((IPaySignStateQuery.IView) this.presenter.b).j();
    		Toaster.a(pData.getMsg());
    	}
    }
}
