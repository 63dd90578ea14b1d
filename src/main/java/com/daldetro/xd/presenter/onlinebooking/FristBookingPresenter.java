package com.daldetro.xd.presenter.onlinebooking;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

/**
 *
 * 首次预约
 *
 */

public class FristBookingPresenter extends BasePresenter<IFristBooking.IView> implements IFristBooking.IPresenter {

    /**
     * Kept next to the base class's copy so the callbacks in this package can reach the view
     * directly.
     */
    IFristBooking.IView view;

    public FristBookingPresenter(IFristBooking.IView view) {
        super(view);
        this.view=view;
    }

    /**
     * The result reaches the view through showCities.
     */
    public void queryCity() {
        getRequest()
                .queryCityList(UrlConstans.apiBaseUrl + "common/smAreas")
                .enqueue(new FristBookingPresenter$1(this));
    }

    /**
     * Expects at least 16 values, in the order the booking request takes them. Fewer values throw
     * ArrayIndexOutOfBoundsException before any request is sent, and extra values are ignored.
     */
    public void submitBooking(String... params) {
        getRequest()
                .createBooking(UrlConstans.apiBaseUrl + "apply/saveAccepOrder",
                        params[0],
                        params[1],
                        params[2],
                        params[3],
                        params[4],
                        params[5],
                        params[6],
                        params[7],
                        params[8],
                        params[9],
                        params[10],
                        params[11],
                        params[12],
                        params[13],
                        params[14],
                        params[15]
                )
                .enqueue(new FristBookingPresenter$2(this, true));
    }

    /**
     * Users with this phone number and role code reach the view through showSmUsers.
     */
    public void loadSmUsers(String tel, String roleCode) {
        getRequest()
                .querySmUsers(UrlConstans.apiBaseUrl + "accep/getSmUsers", tel, roleCode)
                .enqueue(new FristBookingPresenter$3(this, true));
    }
}
