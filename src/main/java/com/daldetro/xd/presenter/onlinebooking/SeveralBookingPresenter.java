/*
 * Loads a user's booking history and single booking details through two enqueued requests, both
 * tagged with source "5". Each callback checks the response code and passes only code 100000
 * results to the ISeveralBooking.IView stored in the view field. For other results the message
 * goes to Toaster.a, and failures go only to Logger.c.
 */
package com.daldetro.xd.presenter.onlinebooking;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.BookingListParams;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.BookingDetailsEntity;
import com.daldetro.xd.model.response.BookingListEntity;

/**
 *
 * 预约历史
 *
 */

public class SeveralBookingPresenter extends BasePresenter<ISeveralBooking.IView> implements ISeveralBooking.IPresenter {

    ISeveralBooking.IView view;

    public SeveralBookingPresenter(ISeveralBooking.IView view) {
        super(view);
        this.view=view;
    }

    /**
     * Sends the fixed source value "5" ahead of the order number, matching the sourceFrom that
     * loadBookingList uses.
     */
    public void loadOrderDetails(String orderNo) {
                getRequest()
                .queryBookingDetails(UrlConstans.apiBaseUrl + "apply/getAccepOrder","5",orderNo)
                .enqueue(new BookingDetailsCallback(this));
    }

    public void loadBookingList(String certCode, int pageNum) {
        BookingListParams mBookingListParams = new BookingListParams();
        mBookingListParams.setSourceFrom("5");
        mBookingListParams.setCertCode(certCode);
        // Page size is fixed at 10 items, and pageNum is passed through unchecked, so the caller
        // owns its numbering.
        mBookingListParams.getPageParam().setNumPerPage(10);
        mBookingListParams.getPageParam().setPageNum(pageNum);
        getRequest()
                .queryBookingList(UrlConstans.apiBaseUrl + "apply/listAccepOrder",mBookingListParams)
                .enqueue(new BookingListCallback(this));
    }

    /**
     * 预约信息详情
     */
    static class BookingDetailsCallback extends FramePresenter<ISeveralBooking.IView>.BindCallback<BookingDetailsEntity> {
        final SeveralBookingPresenter presenter;

        BookingDetailsCallback(SeveralBookingPresenter severalBookingPresenter, boolean... flags) {
            // As in the other callbacks, the qualified super call binds the inner BindCallback to
            // this presenter; no flags are passed.
            severalBookingPresenter.super(flags);
            this.presenter = severalBookingPresenter;
        }

        @Override
        public void failed(@NonNull HttpException e) {
            // Failures only go to Logger.c; super.failed is not called.
            Logger.c(">>>>>>>>pE" + e);
        }

        @Override
        public void succeed(@NonNull BookingDetailsEntity pData) {
            // Any code other than 100000 passes the server message to Toaster.a and returns before
            // the view is touched.
            if (pData == null || 100000 != pData.getCode()) {
                Toaster.a(pData.getMsg());
                return;
            }
            Logger.c(">>>>>>>>pData" + pData);
            this.presenter.view.showBookingDetails(pData);
        }
    }

    /**
     * 预约列表
     */
    static class BookingListCallback extends FramePresenter<ISeveralBooking.IView>.BindCallback<BookingListEntity> {
        final SeveralBookingPresenter presenter;

        BookingListCallback(SeveralBookingPresenter severalBookingPresenter, boolean... flags) {
            severalBookingPresenter.super(flags);
            this.presenter = severalBookingPresenter;
        }

        @Override
        public void failed(@NonNull HttpException e) {
            Logger.c(">>>>>>>>pE" + e);
        }

        @Override
        public void succeed(@NonNull BookingListEntity pData) {
            // Needs both code 100000 and a non-null data part. For example, code 100000 with null
            // data still sends getMsg() to Toaster.a and skips showBookingList.
            if (pData == null || pData.getData() == null || 100000 != pData.getCode()) {
                Toaster.a(pData.getMsg());
                return;
            }
            Logger.c(">>>>>>>>pData" + pData.getData().toString());
            this.presenter.view.showBookingList(pData);
        }
    }
}
