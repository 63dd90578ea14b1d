package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.GetRong360AuthUrlEntity;

class GetRong360AuthUrlPresenter$1 extends FramePresenter<IGetRong360AuthUrl.IView>.BindCallback<GetRong360AuthUrlEntity> {

    final GetRong360AuthUrlPresenter presenter;

    GetRong360AuthUrlPresenter$1(GetRong360AuthUrlPresenter presenter, boolean... loading) {
        presenter.super(loading);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull GetRong360AuthUrlEntity entity) {
        handleSucceed(entity);
    }

    /**
     * The base succeed always runs first, whatever code the entity carries.
     */
    public void handleSucceed(@NonNull GetRong360AuthUrlEntity getRong360AuthUrlEntity) {
        super.succeed(getRong360AuthUrlEntity);
        // Only 100000 is success and reaches showRong360AuthUrl; other codes and request failures
        // both call j() on the view and then toast a message.
        if (getRong360AuthUrlEntity.getCode() == 100000) {
            ((IGetRong360AuthUrl.IView) presenter.b).showRong360AuthUrl(getRong360AuthUrlEntity);

        } else {
            ((IGetRong360AuthUrl.IView) presenter.b).j();
            Toaster.a(getRong360AuthUrlEntity.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException exception) {
        super.failed(exception);
        ((IGetRong360AuthUrl.IView) presenter.b).j();
        Toaster.a(exception.b());
    }
}
