/*
 * Fetches one page of bank city names, filtered by city name and province, and hands that page to
 * the view. queryBankCityNames fills a QueryBankCityNameParam and posts it to bank/smBankCityList
 * under apiBaseUrl. The callback sends code-100000 responses to showCityNames. Other codes and
 * transport errors only pass their message to Toaster.a.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.business.QueryBankCityNameParam;
import com.daldetro.xd.model.response.busniess.QueryBankCardCityResponse;

public class BankCardCityNamePresenter extends BasePresenter<IBankCardCityName.IView> implements IBankCardCityName.IPresenter {

	public BankCardCityNamePresenter(@NonNull IBankCardCityName.IView view) {
		super(view);
	}

	public void queryBankCityNames(String cityname,String province,int pageNum ,boolean isShow) {
		QueryBankCityNameParam baseParam = new QueryBankCityNameParam();
		baseParam.setCityName(cityname);
		// The province argument is stored in the request as escrowagency.
		baseParam.setEscrowagency(province);

		baseParam.getPageParam().setPageNum(pageNum);
		// Page size is fixed at 20 and pageNum is passed through unchanged, so pageNum 2 sends
		// pageNum 2 with numPerPage 20.
		baseParam.getPageParam().setNumPerPage(20);

		getRequest().queryBankCityName(UrlConstans.apiBaseUrl + "bank/smBankCityList", baseParam)
				.enqueue(new BindCallback<QueryBankCardCityResponse>(isShow) {
					@Override
					public void succeed(@NonNull QueryBankCardCityResponse o) {
						handleBankCityResponse(o);
					}

					public void handleBankCityResponse(@NonNull QueryBankCardCityResponse result) {
						super.succeed(result);
						if (result.getCode() == 100000) {

							b.showCityNames(result);
						} else {
							// Unlike BankCardNamePresenter, this class does not call b.j() on a
							// non-100000 code.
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
