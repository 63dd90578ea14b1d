/*
 * Sends a password change for the current user and passes the result to a caller-supplied
 * callback. commit joins UrlConstans.apiBaseUrl with the account/updatePassword path, adds the
 * user id that DataContans holds when the call is made, and enqueues the request. The framework
 * callback then hands the UpdatePassword result or the HttpException to pmCallBack unchanged.
 */
package com.daldetro.xd.model;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FrameModel;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.base.BaseModel;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.PMCallBack;
import com.daldetro.xd.model.response.UpdatePassword;

public class ResetPwdModel extends BaseModel {

    /**
     * Returns at once, before the request finishes. pmCallBack is a raw type and must not be null,
     * because both branches call it.
     */
    public void commit(String mobile, String msgCode, String pwd, String doublePwd, final PMCallBack
            pmCallBack) {
        request().changePassword(UrlConstans.apiBaseUrl + "account/updatePassword",
                mobile, msgCode, pwd, doublePwd, DataContans.getUserId())
                .enqueue(new FrameModel.BindCallback<UpdatePassword>() {
                    @Override
                    public void succeed(@NonNull UpdatePassword baseEntity) {
                        pmCallBack.succeed(baseEntity);
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        pmCallBack.failed(e);
                    }
                });

    }
}
