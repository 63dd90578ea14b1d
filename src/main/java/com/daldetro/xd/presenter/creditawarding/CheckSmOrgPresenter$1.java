package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.CommonSmOrg;

class CheckSmOrgPresenter$1 extends FramePresenter<IcommonSmOrg.IView>.BindCallback<CommonSmOrg> {
    final CheckSmOrgPresenter presenter;

    CheckSmOrgPresenter$1(CheckSmOrgPresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull CommonSmOrg result) {
        super.succeed(result);
        // super.succeed runs first whatever the code. Only 100000 reaches showCommonSmOrg; other
        // codes pass the server message to Toaster.a.
        if (result.getCode() == 100000) {
            presenter.view.showCommonSmOrg(result);
        } else {
            Toaster.a(result.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
