package com.daldetro.xd.presenter.onlinebooking;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.SmUsers;

/**
 * Callback for the user lookup. Both paths run base handling, and only success reaches the view.
 */
class FristBookingPresenter$3 extends FramePresenter<IFristBooking.IView>.BindCallback<SmUsers> {
    final FristBookingPresenter presenter;

    FristBookingPresenter$3(FristBookingPresenter fristBookingPresenter, boolean... flags) {
        fristBookingPresenter.super(flags);
        this.presenter = fristBookingPresenter;
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }

    @Override
    public void succeed(@NonNull SmUsers pData) {
        super.succeed(pData);
        // The whole response goes to the view without its code being checked.
        this.presenter.view.showSmUsers(pData);
    }
}
