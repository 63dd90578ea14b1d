package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

/**
 * The body is a plain HttpEntity, so only its code and message are read.
 */
class CheckAuthCreditPresenter$1 extends FramePresenter<IcheckAuthCreditState.IView>.BindCallback<HttpEntity> {
    final CheckAuthCreditPresenter presenter;

    CheckAuthCreditPresenter$1(CheckAuthCreditPresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull HttpEntity result) {
        super.succeed(result);
        // 100000 calls onAuthCreditChecked with no data. Other codes pass the server message to
        // Toaster.a and leave the view untouched.
        if (result.getCode() == 100000) {
            presenter.view.onAuthCreditChecked();
        } else {
            Toaster.a(result.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
