package com.daldetro.xd.presenter.onlinebooking;

import android.support.annotation.NonNull;
import android.util.Log;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.QueryCityEntity;

/**
 * 获取省市县信息
 */
class FristBookingPresenter$1 extends FramePresenter<IFristBooking.IView>.BindCallback<QueryCityEntity> {
    final FristBookingPresenter presenter;

    /**
     * Flags go to the enclosing presenter's BindCallback. queryCity creates this callback with no
     * flags.
     */
    FristBookingPresenter$1(FristBookingPresenter fristBookingPresenter, boolean... flags) {
        fristBookingPresenter.super(flags);
        this.presenter = fristBookingPresenter;
    }

    @Override
    public void failed(@NonNull HttpException e) {
        // Base failure handling runs before logging. The view gets no callback on failure.
        super.failed(e);
        Logger.c(">>>>>>>>pE" + e);
    }

    @Override
    public void succeed(@NonNull QueryCityEntity pData) {
        // Base success handling runs first, then the whole city response goes to the view.
        super.succeed(pData);
        Log.i("FristBookingActivity", "---queryCitySucc()--->获取地址成功");
        ((IFristBooking.IView) this.presenter.b).showCities(pData);
    }
}
