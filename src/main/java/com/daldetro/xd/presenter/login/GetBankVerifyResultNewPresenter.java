/*
 * Queries the outcome of a bank card check by its request number and forwards a reply with code
 * 100000 to showBankVerifyResult. Other codes pass the server message to Toaster, and a failed
 * call passes error.b() to Toaster after the base handling. In both of those cases the view gets
 * no callback.
 */
package com.daldetro.xd.presenter.login;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.GetBankVerifyResultNewResponse;

public class GetBankVerifyResultNewPresenter extends BasePresenter<IGetBankVerifyResultNew.IView> implements IGetBankVerifyResultNew.IPresenter {

    public GetBankVerifyResultNewPresenter(IGetBankVerifyResultNew.IView iView) {
        super(iView);
    }

    /**
     * requestNo is sent unchanged; with no fields in this presenter, each call starts an
     * independent request.
     */
    public void requestBankVerifyResult(String requestNo) {
        getRequest().queryBankVerifyResult(UrlConstans.apiBaseUrl + "account/getBankVerifyResultNew", requestNo)
                .enqueue(new BindCallback<GetBankVerifyResultNewResponse>(true) {

                    @Override
                    public void succeed(@NonNull GetBankVerifyResultNewResponse result) {
                        super.succeed(result);
                        // For example, a reply with code 101007 skips the view and only reaches
                        // Toaster.
                        if (result.getCode() == 100000) {
                            b.showBankVerifyResult(result);
                        } else {
                            Toaster.a(result.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException error) {
                        super.failed(error);
                        Toaster.a(error.b());
                    }
                });
    }
}
