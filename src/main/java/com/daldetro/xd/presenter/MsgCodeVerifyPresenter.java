/*
 * Requests a message check code for a phone number and reports the result to an IMsgCodeVerify
 * view. requestMsgCodeVerify posts to the account/getMsgCheckCode path along with the picture
 * code's id and text, and the static MsgCodeVerifyCallback, bound to this presenter, receives the
 * reply. A 100000 code goes to showMsgCodeVerify through a cast of presenter.b; other codes and
 * HTTP failures only pass a message to Toaster.a and leave the view uncalled.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;

/**
 * @description :消息验证码校验接口实现
 */

public class MsgCodeVerifyPresenter extends BasePresenter<IMsgCodeVerify.IView> implements IMsgCodeVerify.IPresenter {
    public MsgCodeVerifyPresenter(IMsgCodeVerify.IView view) {
        super(view);
    }

    /**
     * phoneNum is sent first, then the code type and the picture code's id and text; no loading
     * flag is given, so the callback gets an empty array.
     */
    public void requestMsgCodeVerify(String phoneNum, String msgCheckType, String imgCheckCodeId, String imgCheckCode) {
        getRequest().verifyMsgCode(UrlConstans.apiBaseUrl + "account/getMsgCheckCode", phoneNum, msgCheckType, imgCheckCodeId, imgCheckCode)
                .enqueue(new MsgCodeVerifyCallback(this));
    }

    static class MsgCodeVerifyCallback extends FramePresenter<IMsgCodeVerify.IView>.BindCallback<MsgCodeVertifyEntity> {

        final MsgCodeVerifyPresenter presenter;

        MsgCodeVerifyCallback(MsgCodeVerifyPresenter presenter, boolean... loading) {
            // BindCallback is inner to FramePresenter, so the qualified super call makes this
            // presenter its enclosing instance, and Java requires it before any other statement.
            presenter.super(loading);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull MsgCodeVertifyEntity entity) {
            handleSucceed(entity);
        }

        public void handleSucceed(@NonNull MsgCodeVertifyEntity msgCodeVertifyEntity) {
            // super.succeed runs before the code check, for every code.
            super.succeed(msgCodeVertifyEntity);
            if (msgCodeVertifyEntity.getCode() == 100000) {
                ((IMsgCodeVerify.IView) presenter.b).showMsgCodeVerify(msgCodeVertifyEntity);
            } else {
                Toaster.a(msgCodeVertifyEntity.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException exception) {
            // The base failed runs before the exception's b result is passed to Toaster.a; no view
            // method is called on failure.
            super.failed(exception);
            Toaster.a(exception.b());
        }
    }
}
