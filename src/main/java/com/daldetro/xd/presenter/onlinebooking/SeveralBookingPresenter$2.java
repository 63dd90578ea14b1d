package com.daldetro.xd.presenter.onlinebooking;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.BookingListEntity;

/**
 * 预约列表
 */
class SeveralBookingPresenter$2 extends FramePresenter<ISeveralBooking.IView>.BindCallback<BookingListEntity> {
    final SeveralBookingPresenter presenter;

    SeveralBookingPresenter$2(SeveralBookingPresenter severalBookingPresenter, boolean... flags) {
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
    public void succeed(@NonNull BookingListEntity pData) {
        // Success with no data is treated as an error: the message is shown and the list is not
        // updated.
        if (pData == null || pData.getData() == null || 100000 != pData.getCode()) {
            Toaster.a(pData.getMsg());
            return;
        }
        Logger.c(">>>>>>>>pData" + pData.getData().toString());
        this.presenter.view.showBookingList(pData);
    }
}
