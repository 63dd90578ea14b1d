/*
 * Sends a bank card check request with a card number and an ID number and routes the reply through
 * a BindCallback. A reply with any code other than 100000 calls j on b and then passes the server
 * message to Toaster. A failed call is handled by the base callback first, and then error.b() is
 * passed to Toaster. The presenter keeps no fields of its own, so each call stands alone.
 */
package com.daldetro.xd.presenter.login;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.GetBankVerifyNewResponse;

import retrofit2.Response;

public class GetBankVerifyNewPresenter extends BasePresenter<IGetBankVerifyNew.IView> implements IGetBankVerifyNew.IPresenter {

    public GetBankVerifyNewPresenter(IGetBankVerifyNew.IView iView) {
        super(iView);
    }

    /**
     * Sends the card number and ID number. A reply with code 100000 goes to showBankVerify.
     */
    public void requestBankVerify(String cardNo,String idNum) {
        // succeed here overrides the two-argument form, so the raw Retrofit Response is available
        // next to the parsed body; the base version runs before the code check.
        getRequest().getBankVerify(UrlConstans.apiBaseUrl + "account/getBankVerifyNew",cardNo,idNum)
                .enqueue(new BindCallback<GetBankVerifyNewResponse>(true) {
                    @Override
                    public void succeed(@NonNull Response response, @NonNull GetBankVerifyNewResponse result) {
                        super.succeed(response, result);
                        if (result.getCode() == 100000) {
                            b.showBankVerify(result);
                        }else {
                            b.j();
                            Toaster.a(result.getMsg());
                        }
                    }

                    // Transport or HTTP failures never reach showBankVerify, so the view learns of
                    // them only through what the base callback does.
                    @Override
                    public void failed(@NonNull HttpException error) {
                        super.failed(error);
                        Toaster.a(error.b());
                    }
                });
    }
}
