package com.daldetro.xd.presenter.onlinebooking;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.NewBookingEntity;

/**
 * 首次预约
 */
class FristBookingPresenter$2 extends FramePresenter<IFristBooking.IView>.BindCallback<NewBookingEntity> {
    final FristBookingPresenter presenter;

    FristBookingPresenter$2(FristBookingPresenter fristBookingPresenter, boolean... flags) {
        fristBookingPresenter.super(flags);
        this.presenter = fristBookingPresenter;
    }

    /**
     * Base failure handling is skipped, so a network error is only logged.
     */
    @Override
    public void failed(@NonNull HttpException e) {
        Logger.c(">>>>>>>>pE" + e);
    }

    /**
     * Base success handling is not run. 100000 means success, other known codes map to view
     * callbacks, and any other code shows the server message.
     */
    @Override
    public void succeed(@NonNull NewBookingEntity pData) {
        if (pData != null && 100000 == pData.getCode()) {
            this.presenter.view.onBookingSucceeded();
            Logger.c(">>>>>>>>pData" + pData.toString());
        } else if (101201 == pData.getCode()) {
            this.presenter.view.onBookingRejected();
        } else if (101301 == pData.getCode()) {
            this.presenter.view.onBookingInvalid();
        } else if (101401 == pData.getCode()) {
            // 101401 is shown as a dialog built from the view's context, not passed to a view
            // callback.
            Dialog.Builder builder = new Dialog.Builder(((IFristBooking.IView) this.presenter.b).getContext());
            builder.b("已存在已提交状态预约单");
            builder.a("确定", new FristBookingPresenter$2$1(this));
            builder.a().show();
        } else {
            Toaster.a(new Object[]{pData.getMsg()});
        }
    }
}
