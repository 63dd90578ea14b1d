/*
 * Submits twelve caller-supplied strings plus the stored user id to the common/updateOcrVerifyInfo
 * endpoint, then routes the reply. On an HTTP success, handleResponse shows the entity through
 * b.showOcrVerifyInfo only for code 100000 and sends the server message to Toaster.a otherwise. On
 * a failure, e.b() goes to Toaster.a after the base callback runs.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;

public class UpdateOcrVerifyPresenter extends BasePresenter<IUpdateOcrVerifyInfo.IView> implements IUpdateOcrVerifyInfo.IPresenter {
    public UpdateOcrVerifyPresenter(IUpdateOcrVerifyInfo.IView iView) {
        super(iView);
    }

    /**
     * Every argument is forwarded as is, with no null or empty checks, so checking the values is
     * left to the caller and the server.
     */
    public void updateOcrVerifyInfo(String diplomaLevel, String montylyInc, String companyName,
                                    String address, String postCode, String contactName,
                                    String contactTel, String contactRelation,
                                    String bnakCardNo, String bankCardImg, String proveImg,
                                    String accountSource) {
        // The form arguments are positional, so their order must match submitIdCardInfo's parameters. The
        // user id from DataContans is always appended last.
        getRequest().submitIdCardInfo(UrlConstans.apiBaseUrl + "common/updateOcrVerifyInfo",diplomaLevel,montylyInc,companyName,address,postCode,contactName,contactTel,contactRelation
                    ,bnakCardNo,bankCardImg,proveImg,accountSource,DataContans.getUserId()).enqueue(new BindCallback<HttpEntity>() {
            @Override
            public void succeed(@NonNull HttpEntity httpEntity) {
                super.succeed(httpEntity);
                handleResponse(httpEntity);
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
                Toaster.a(e.b());
            }
        });
    }

    private void handleResponse(@NonNull HttpEntity httpEntity) {
        // Only code 100000 counts as success; any other code the server returns shows its message
        // instead.
        if (httpEntity.getCode() ==  100000) {
           b.showOcrVerifyInfo(httpEntity);
        } else {
            Toaster.a(httpEntity.getMsg());
        }
    }
}
