/*
 * Asks message/getUnreadNum for one customer's unread count. A reply with code 100000 is passed to
 * showUnreadNum, while any other code passes its message to Toaster.a. Request failures pass e.b()
 * to Toaster.a after the base failure handling.
 */
package com.daldetro.xd.presenter.message;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.GetUnreadNumResponse;

public class GetUnreadMessageNumPresenter extends BasePresenter<IGetUnreadNum.IView>
    implements IGetUnreadNum.IPresenter{
    public GetUnreadMessageNumPresenter(IGetUnreadNum.IView v) {
        super(v);
    }

    public void getUnreadMessageNum(boolean animate, String custId) {
        getRequest().queryUnreadNum(UrlConstans.apiBaseUrl + "message/getUnreadNum", custId)
        .enqueue(new BindCallback<GetUnreadNumResponse>(animate) {
            @Override
            public void succeed(@NonNull GetUnreadNumResponse result) {
                handleResponse(result);
            }

            public void handleResponse(@NonNull GetUnreadNumResponse response) {
                // This runs for every reply before the code is checked, so the base handling
                // happens even when the count is not shown.
                super.succeed(response);
                if (response.getCode() == 100000) {
                    b.showUnreadNum(response);
                } else {
                    Toaster.a(response.getMsg());
                }
            }

            @Override
            public void failed(@NonNull HttpException e) {
                // The base failure handling comes first, and then the error text is passed on.
                super.failed(e);
                Toaster.a(e.b());
            }
        });
    }
}
