package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.SmUsers;

class CheckRefereePresenter$1 extends FramePresenter<IrefereeView.IView>.BindCallback<SmUsers> {
    final CheckRefereePresenter presenter;

    CheckRefereePresenter$1(CheckRefereePresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull SmUsers result) {
        super.succeed(result);
        // Unlike the other callbacks, no message is shown. A null body or any code but 100000 goes
        // to onNoReferee.
        if (result != null && result.getCode() == 100000) {
            presenter.view.showSmUsers(result);
        } else {
            presenter.view.onNoReferee();
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
