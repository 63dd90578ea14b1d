/*
 * Contract for the booking-history view: SeveralBookingPresenter calls these two methods only with
 * responses whose code is 100000 (and, for the list, whose data is non-null).
 */
package com.daldetro.xd.presenter.onlinebooking;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.BookingDetailsEntity;
import com.daldetro.xd.model.response.BookingListEntity;

public interface ISeveralBooking {

    interface IView extends IBView {

        void showBookingDetails(BookingDetailsEntity mBookingDetailsEntity);

        void showBookingList(BookingListEntity mBookingListEntity);
    }

    interface IPresenter extends IBPresenter {


    }
}
