package com.daldetro.xd.presenter.onlinebooking;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.BookingListParams;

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

    public void loadOrderDetails(String orderNo) {
                // Sends source "5", the same value the list request sets.
                getRequest()
                .queryBookingDetails(UrlConstans.apiBaseUrl + "apply/getAccepOrder","5",orderNo)
                .enqueue(new SeveralBookingPresenter$1(this));
    }

    /**
     * Builds a new parameter object on every call, so pages share no state.
     */
    public void loadBookingList(String certCode, int pageNum) {
        BookingListParams mBookingListParams = new BookingListParams();
        mBookingListParams.setSourceFrom("5");
        mBookingListParams.setCertCode(certCode);
        // Page size is fixed at 10. pageNum is sent exactly as the caller gives it.
        mBookingListParams.getPageParam().setNumPerPage(10);
        mBookingListParams.getPageParam().setPageNum(pageNum);
        getRequest()
                .queryBookingList(UrlConstans.apiBaseUrl + "apply/listAccepOrder",mBookingListParams)
                .enqueue(new SeveralBookingPresenter$2(this));
    }
}
