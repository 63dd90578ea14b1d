package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AuthStateReponse;

class CheckThirdStatepresenter$1 extends FramePresenter<IcheckThirdState.IView>.BindCallback<AuthStateReponse> {
    CheckThirdStatepresenter presenter;

    protected CheckThirdStatepresenter$1(CheckThirdStatepresenter presenter) {
        // The cast makes flags arrive as a null array, not an empty one.
        presenter.super((boolean[]) null);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull AuthStateReponse result) {
        super.succeed(result);
        // Only 100000 reaches showAuthState; other codes pass the server message to Toaster.a.
        if (result.getCode() == 100000) {
            presenter.view.showAuthState(result);
        } else {
            Toaster.a(result.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
