package com.daldetro.xd.presenter.onlinebooking;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.BookingDetailsEntity;

/**
 * 预约信息详情
 */
class SeveralBookingPresenter$1 extends FramePresenter<ISeveralBooking.IView>.BindCallback<BookingDetailsEntity> {
    final SeveralBookingPresenter presenter;

    /**
     * loadOrderDetails creates this callback with no flags.
     */
    SeveralBookingPresenter$1(SeveralBookingPresenter severalBookingPresenter, boolean... flags) {
        severalBookingPresenter.super(flags);
        this.presenter = severalBookingPresenter;
    }

    /**
     * Failure is only logged. Base handling and the view are skipped.
     */
    @Override
    public void failed(@NonNull HttpException e) {
        Logger.c(">>>>>>>>pE" + e);
    }

    @Override
    public void succeed(@NonNull BookingDetailsEntity pData) {
        // Any code other than 100000 shows the server message and never reaches the view. Base
        // success handling is not run.
        if (pData == null || 100000 != pData.getCode()) {
            Toaster.a(pData.getMsg());
            return;
        }
        Logger.c(">>>>>>>>pData" + pData);
        this.presenter.view.showBookingDetails(pData);
    }
}
