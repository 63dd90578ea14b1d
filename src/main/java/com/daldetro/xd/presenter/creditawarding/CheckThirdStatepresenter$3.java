package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;

import retrofit2.Response;

/**
 * Keeps no presenter reference. Both overrides only delegate, so the response code is not read in
 * this class.
 */
class CheckThirdStatepresenter$3 extends FramePresenter<IcheckThirdState.IView>.BindCallback<HttpEntity> {
    protected CheckThirdStatepresenter$3(CheckThirdStatepresenter presenter) {
        presenter.super((boolean[]) null);
    }

    @Override
    public void succeed(@NonNull Response response, @NonNull HttpEntity httpEntity) {
        super.succeed(response, httpEntity);
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
