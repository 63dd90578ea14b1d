/*
 * Contract between the first-booking presenter and its view: the presenter calls these methods
 * with area data, looked-up users and booking outcomes.
 */
package com.daldetro.xd.presenter.onlinebooking;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.QueryCityEntity;
import com.daldetro.xd.model.response.busniess.SmUsers;

public interface IFristBooking {

    interface IView extends IBView {
        void onBookingSucceeded();  //预约成功

        void showCities(QueryCityEntity mQueryCityEntity); //获取地址成功

        void showSmUsers(SmUsers mUsers);


        void onBookingRejected();

        void onBookingInvalid();

    }

    interface IPresenter extends IBPresenter {

    }
}
