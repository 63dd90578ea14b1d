/*
 * Drives the first-booking view by sending three requests through getRequest(): the area list,
 * booking creation, and a user lookup by phone and role. Each request is enqueued with its own
 * static callback that keeps a back-reference to this presenter. Results reach IFristBooking.IView
 * either through the stored view field or through the presenter's b member cast to IView. Booking
 * results are split by the numeric response code into success, rejection, invalid and an
 * already-submitted dialog, and any other code passes getMsg() to Toaster.a.
 */
package com.daldetro.xd.presenter.onlinebooking;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import android.util.Log;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.logger.Logger;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.QueryCityEntity;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.NewBookingEntity;
import com.daldetro.xd.model.response.busniess.SmUsers;
import android.view.View;

/**
 *
 * 首次预约
 *
 */

public class FristBookingPresenter extends BasePresenter<IFristBooking.IView> implements IFristBooking.IPresenter {

    /**
     * Holds the same object passed to the constructor and to super; NewBookingCallback and
     * UserLookupCallback call the view through this field.
     */
    IFristBooking.IView view;

    public FristBookingPresenter(IFristBooking.IView view) {
        super(view);
        this.view=view;
    }

    /**
     * The callback is built with no flags, while the other two requests here pass true.
     */
    public void queryCity() {
        getRequest()
                .queryCityList(UrlConstans.apiBaseUrl + "common/smAreas")
                .enqueue(new CityCallback(this));
    }

    /**
     * Needs at least 16 values, which map by position onto createBooking's 16 arguments. Fewer
     * throws ArrayIndexOutOfBoundsException before any request is made, and values past index 15
     * are ignored.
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
                .enqueue(new NewBookingCallback(this, true));
    }

    /**
     * Users with this phone number and role code reach the view through showSmUsers.
     */
    public void loadSmUsers(String tel, String roleCode) {
        getRequest()
                .querySmUsers(UrlConstans.apiBaseUrl + "accep/getSmUsers", tel, roleCode)
                .enqueue(new UserLookupCallback(this, true));
    }

    /**
     * 获取省市县信息
     */
    static class CityCallback extends FramePresenter<IFristBooking.IView>.BindCallback<QueryCityEntity> {
        final FristBookingPresenter presenter;

        /**
         * The qualified super call supplies this presenter as the enclosing instance that the
         * inner BindCallback class needs, since this nested class is static.
         */
        CityCallback(FristBookingPresenter fristBookingPresenter, boolean... flags) {
            fristBookingPresenter.super(flags);
            this.presenter = fristBookingPresenter;
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
            Logger.c(">>>>>>>>pE" + e);
        }

        @Override
        public void succeed(@NonNull QueryCityEntity pData) {
            super.succeed(pData);
            Log.i("FristBookingActivity", "---queryCitySucc()--->获取地址成功");
            ((IFristBooking.IView) this.presenter.b).showCities(pData);
        }
    }

    /**
     * 首次预约
     */
    static class NewBookingCallback extends FramePresenter<IFristBooking.IView>.BindCallback<NewBookingEntity> {
        final FristBookingPresenter presenter;

        NewBookingCallback(FristBookingPresenter fristBookingPresenter, boolean... flags) {
            fristBookingPresenter.super(flags);
            this.presenter = fristBookingPresenter;
        }

        @Override
        public void failed(@NonNull HttpException e) {
            // Only passes the exception text to Logger.c; unlike CityCallback, super.failed is not
            // called.
            Logger.c(">>>>>>>>pE" + e);
        }

        @Override
        public void succeed(@NonNull NewBookingEntity pData) {
            // The response code picks the branch: 100000 succeeds, 101201 goes to
            // onBookingRejected, 101301 goes to onBookingInvalid, and 101401 opens a dialog saying
            // a submitted booking already exists. Any other code, for example 200000, falls
            // through to the last branch, which passes getMsg() to Toaster.a.
            if (pData != null && 100000 == pData.getCode()) {
                this.presenter.view.onBookingSucceeded();
                Logger.c(">>>>>>>>pData" + pData.toString());
            } else if (101201 == pData.getCode()) {
                this.presenter.view.onBookingRejected();
            } else if (101301 == pData.getCode()) {
                this.presenter.view.onBookingInvalid();
            } else if (101401 == pData.getCode()) {
                // The builder uses the context from the view's getContext() and gets the
                // already-submitted text and a SubmittedDialogConfirm listener before the built
                // dialog is shown.
                Dialog.Builder builder = new Dialog.Builder(((IFristBooking.IView) this.presenter.b).getContext());
                builder.b("已存在已提交状态预约单");
                builder.a("确定", new SubmittedDialogConfirm(this));
                builder.a().show();
            } else {
                Toaster.a(pData.getMsg());
            }
        }
    }

    static class UserLookupCallback extends FramePresenter<IFristBooking.IView>.BindCallback<SmUsers> {
        final FristBookingPresenter presenter;

        UserLookupCallback(FristBookingPresenter fristBookingPresenter, boolean... flags) {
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
            this.presenter.view.showSmUsers(pData);
        }
    }

    static class SubmittedDialogConfirm implements Dialog.OnClickListener {
        final NewBookingCallback callback;

        SubmittedDialogConfirm(NewBookingCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(Dialog dialog, View v) {
            // Confirming only dismisses the dialog.
            dialog.dismiss();
        }
    }
}
