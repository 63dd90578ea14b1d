/*
 * Sends a SecurityFund form to the socialFund/submit endpoint and routes the reply. On an HTTP
 * success, handleResponse passes the response to b.showSecurityFund only when its code is 100000,
 * and otherwise hands the server message to Toaster.a. On a failed call, e.b() is handed to
 * Toaster.a after the base callback runs.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.SecurityFund;
import com.daldetro.xd.model.response.SecurityFundResponse;

public class SubmitSecurityPersenter extends BasePresenter<ISubmitSecurity.IView> implements ISubmitSecurity.IPresenter {

    public SubmitSecurityPersenter(ISubmitSecurity.IView iView) {
        super(iView);

    }

    @Override
    public void submitFund(SecurityFund securityFund) {
        // The URL is made by appending the path to UrlConstans.apiBaseUrl, so apiBaseUrl must end
        // with a separator for the path to resolve.
        getRequest().submitSecurityFund(UrlConstans.apiBaseUrl + "socialFund/submit",securityFund).enqueue(new BindCallback<SecurityFundResponse>(true) {
            @Override
            public void succeed(@NonNull SecurityFundResponse appVersionEntity) {
                // The base callback runs before the code check, so whatever it does happens for
                // every reply, including rejected ones.
                super.succeed(appVersionEntity);
                handleResponse(appVersionEntity);
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
                Toaster.a(e.b());

            }
        });
    }

    private void handleResponse(@NonNull SecurityFundResponse appVersionEntity) {
        if (appVersionEntity.getCode() == 100000) {
            b.showSecurityFund(appVersionEntity);
        } else {
            Toaster.a(appVersionEntity.getMsg());
        }
    }
}
