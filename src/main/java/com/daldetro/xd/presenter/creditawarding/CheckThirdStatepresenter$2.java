package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.CertiInfoReponse;

class CheckThirdStatepresenter$2 extends FramePresenter<IcheckThirdState.IView>.BindCallback<CertiInfoReponse> {
    CheckThirdStatepresenter presenter;

    protected CheckThirdStatepresenter$2(CheckThirdStatepresenter presenter) {
        // As in CheckThirdStatepresenter$1, flags is an explicit null array.
        presenter.super((boolean[]) null);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull CertiInfoReponse result) {
        super.succeed(result);
        // This returns early, so showCertiInfo only ever sees 100000 results. Other codes stop
        // after the server message goes to Toaster.a.
        if (result.getCode() != 100000) {
            Toaster.a(result.getMsg());
            return;
        }
        presenter.view.showCertiInfo(result);
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
