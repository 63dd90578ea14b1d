/*
 * Fetches one page of base bank names that match a name and an escrowagency, and hands that page
 * to the view. queryBankNames builds a QueryBankNameParam with a page size of 20 and posts it to
 * bank/getBaseBankList under apiBaseUrl. Code-100000 responses go to showBankNames. Other codes
 * call b.j() and pass the message to Toaster.a, and transport errors pass e.b() to Toaster.a.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.business.QueryBankNameParam;
import com.daldetro.xd.model.response.busniess.BankCardNameListResponse;

public class BankCardNamePresenter extends BasePresenter<IBankCardName.IView> implements IBankCardName.IPresenter{

	public BankCardNamePresenter(@NonNull IBankCardName.IView view) {
		super(view);
	}

	public void queryBankNames(String name,String escrowagency,int pageNum ,boolean isShow) {
		QueryBankNameParam bankNameParam = new QueryBankNameParam();
		bankNameParam.setBankName(name);
		bankNameParam.setEscrowagency(escrowagency);
		bankNameParam.getPageParam().setPageNum(pageNum);
		// The page size stays 20 whatever pageNum is; for example, pageNum 1 sends pageNum 1 with
		// numPerPage 20.
		bankNameParam.getPageParam().setNumPerPage(20);

		getRequest().queryBankName(UrlConstans.apiBaseUrl + "bank/getBaseBankList", bankNameParam)
				.enqueue(new BindCallback<BankCardNameListResponse>(isShow) {
					@Override
					public void succeed(@NonNull BankCardNameListResponse o) {
						handleBankNameResponse(o);
					}

					public void handleBankNameResponse(@NonNull BankCardNameListResponse result) {
						// The base handling runs before the code check, for both outcomes.
						super.succeed(result);
						if (result.getCode() == 100000) {
							b.showBankNames(result);
						} else {
							b.j();
							Toaster.a(result.getMsg());
						}
					}

					@Override
					public void failed(@NonNull HttpException e) {
						super.failed(e);
						Toaster.a(e.b());
					}
				});
	}
}
