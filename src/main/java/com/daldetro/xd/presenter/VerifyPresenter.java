/*
 * Handles two calls against the socialFund endpoints: one submits a verification code and one asks
 * for a fresh one. Each call enqueues its request with BindCallback(true). On success the base
 * callback runs first; then an overloaded handleResponse, chosen by the entity type, forwards
 * code-100000 replies to b.showSubmitVeriCode or b.showRefreshVeriCode and passes any other
 * reply's message to Toaster.a. On failure, e.b() is passed to Toaster.a.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.RefreshVeriCodeEntity;
import com.daldetro.xd.model.response.SubmitVeriCodeEntity;

public class VerifyPresenter extends BasePresenter<IVerify.IView> implements IVerify.IPresenter {

    public VerifyPresenter(IVerify.IView iView) {
        super(iView);

    }
    @Override
    public void submitVeriCode(String code, String certCode, String custName, String businessNo) {
       // Sent as taskId, input, category and orgType, in the order the caller passes them.
       getRequest().submitVerifyCode(UrlConstans.apiBaseUrl + "socialFund/submitVeriCode",code,certCode,custName,businessNo).enqueue(new BindCallback<SubmitVeriCodeEntity>(true) {
           @Override
           public void succeed(@NonNull SubmitVeriCodeEntity accessCodeEntity) {
            super.succeed(accessCodeEntity);
            // The overload is picked at compile time from the parameter's declared type, so this
            // call resolves to the SubmitVeriCodeEntity version.
            handleResponse(accessCodeEntity);
           }

           @Override
           public void failed(@NonNull HttpException e) {
               super.failed(e);
               Toaster.a(e.b());
           }

       });
    }

    @Override
    public void refreshVeriCode(String certCode, String custName, String businessNo) {
        // Sends taskId, category and orgType as submit does, but no code.
        getRequest().refreshVerifyCode(UrlConstans.apiBaseUrl + "socialFund/refreshVeriCode",certCode,custName,businessNo).enqueue(new BindCallback<RefreshVeriCodeEntity>(true) {
            @Override
            public void succeed(@NonNull RefreshVeriCodeEntity refreshVeriCodeEntity) {
            super.succeed(refreshVeriCodeEntity);
            // For the same reason, this call resolves to the RefreshVeriCodeEntity overload.
            handleResponse(refreshVeriCodeEntity);
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
                Toaster.a(e.b());
            }

        });
    }

    /**
     * Both overloads use the same 100000 rule, so any change to what counts as success has to be
     * made in each of them.
     */
    private void handleResponse(@NonNull SubmitVeriCodeEntity accessCodeEntity) {
        if (accessCodeEntity.getCode() == 100000) {
            b.showSubmitVeriCode(accessCodeEntity);
        } else {
            Toaster.a(accessCodeEntity.getMsg());
        }
    }
    private void handleResponse(@NonNull RefreshVeriCodeEntity refreshVeriCodeEntity) {
        if (refreshVeriCodeEntity.getCode() == 100000) {
            b.showRefreshVeriCode(refreshVeriCodeEntity);
        } else {
            Toaster.a(refreshVeriCodeEntity.getMsg());
        }
    }
}
