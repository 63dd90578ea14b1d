package com.daldetro.xd.model.request;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FrameModel;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.base.BaseModel;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.UpdatePassword;

public class SettingPassWordModel extends BaseModel {
    /**
     * Posts to the same account/updatePassword path as ResetPwdModel.commit, but through
     * updatePassword. The user id is read from DataContans when the call is made. pmCallBack is a raw
     * type and must not be null.
     */
    public void register(String mobile, String msgCode, String pwd, String doublePwd, final PMCallBack
            pmCallBack) {
        request().updatePassword(UrlConstans.apiBaseUrl + "account/updatePassword",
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
