package com.daldetro.xd.presenter.realname;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.UserEntity;

public class RealNameVerifyPresenter extends BasePresenter<IRealNameVerify.IView> implements IRealNameVerify.IPresenter {

    public RealNameVerifyPresenter(@NonNull IRealNameVerify.IView view) {
        super(view);
    }

    /**
     * Sends the scanned card details, both card picture addresses and the liveness picture
     * address, with the current user id. Code 100000 goes to onRealNameSuccess, any other code to
     * onRealNameFail.
     */
    public void realNameVerify(String custName, String certCode, String livePicUrl, String gender,
                               String nation, String birthday, String address, String authority,
                               String timeLimit, String idFrontUrl, String idBackUrl,
                               String idFrontSource, String idBackSource) {
        getRequest().submitIdCardOcr(UrlConstans.apiBaseUrl + "common/updateOcrVerifyInfo", livePicUrl, custName, certCode,
                "true", gender, nation, birthday, address, authority, timeLimit, idFrontUrl, idBackUrl,
                idFrontSource, idBackSource, DataContans.getUserId())
                .enqueue(new BindCallback<UserEntity>() {
                    @Override
                    public void succeed(@NonNull UserEntity result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.onRealNameSuccess(result);
                        } else {
                            b.onRealNameFail(result);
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
