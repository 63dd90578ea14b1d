package com.daldetro.xd.presenter.bank;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.BankCardVerifyResponse;

/**
 * 银行卡鉴权：首次绑卡（operType 1）与换卡（operType 2）共用
 */
public class BankCardVerifyPresenter extends BasePresenter<IBankCardVerify.IView> implements IBankCardVerify.IPresenter {

    public BankCardVerifyPresenter(@NonNull IBankCardVerify.IView view) {
        super(view);
    }

    /**
     * Every value is sent as given. Code 100000 goes to showVerifySuccess, any other code to
     * showVerifyFailure, which picks the message to show.
     */
    public void verifyBankCard(String uid, String userName, String idNum, String mobile, String cardNo,
                               String client, String cityCode, String cityName, String bankCode,
                               String bankName, String branchName, String operType) {
        getRequest().verifyBankCard(UrlConstans.apiBaseUrl + "account/verifyBankCard", uid, userName, idNum, mobile,
                cardNo, client, cityCode, cityName, bankCode, bankName, branchName, operType)
                .enqueue(new BindCallback<BankCardVerifyResponse>(true) {
                    @Override
                    public void succeed(@NonNull BankCardVerifyResponse result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.showVerifySuccess(result);
                        } else {
                            b.showVerifyFailure(result);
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
