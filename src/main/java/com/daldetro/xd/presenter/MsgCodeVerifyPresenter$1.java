package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;

class MsgCodeVerifyPresenter$1 extends FramePresenter<IMsgCodeVerify.IView>.BindCallback<MsgCodeVertifyEntity> {

    final MsgCodeVerifyPresenter presenter;

    MsgCodeVerifyPresenter$1(MsgCodeVerifyPresenter presenter, boolean... loading) {
        presenter.super(loading);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull MsgCodeVertifyEntity entity) {
        handleSucceed(entity);
    }

    /**
     * The base succeed runs before the code check.
     */
    public void handleSucceed(@NonNull MsgCodeVertifyEntity msgCodeVertifyEntity) {
        super.succeed(msgCodeVertifyEntity);
        // Only 100000 reaches the view; other codes and request failures toast a message and leave
        // the view untouched.
        if (msgCodeVertifyEntity.getCode() == 100000) {
            ((IMsgCodeVerify.IView) presenter.b).showMsgCodeVerify(msgCodeVertifyEntity);
        } else {
            Toaster.a(msgCodeVertifyEntity.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException exception) {
        super.failed(exception);
        Toaster.a(exception.b());
    }
}
