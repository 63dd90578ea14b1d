package com.daldetro.xd.presenter.bank;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.ModifySubAccountResponse;

/**
 * 换卡后修改还款子账户
 */
public class ModifySubAccountPresenter extends BasePresenter<IModifySubAccount.IView> implements IModifySubAccount.IPresenter {

    public ModifySubAccountPresenter(@NonNull IModifySubAccount.IView view) {
        super(view);
    }

    /**
     * Any code other than 100000 clears the form first, so a new SMS code is needed, then shows
     * the server message.
     */
    public void requestModifySubAccount(String idNum, String userName, String cardNo, String cityCode,
                                        String cityName, String bankCode, String bankName, String branchName,
                                        String flag, String callBackId, String mobile, String signNo) {
        getRequest().modifySubAccount(UrlConstans.apiBaseUrl + "bankCardChange/modifySubAccount", idNum, userName,
                cardNo, cityCode, cityName, bankCode, bankName, branchName, flag, callBackId, mobile, signNo)
                .enqueue(new BindCallback<ModifySubAccountResponse>(true) {
                    @Override
                    public void succeed(@NonNull ModifySubAccountResponse result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.showSubAccountModified(result);
                        } else {
                            b.clearSubAccount();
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
