/*
 * Fetches loop messages for one customer from message/getLoopMessage. A reply with code 100000 is
 * passed to showLoopMessage. Other codes pass their message, and request failures pass e.b(), to
 * Toaster.a. The animate flag is only handed to the BindCallback constructor.
 */
package com.daldetro.xd.presenter.message;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.GetLoopMessageResponse;

public class GetLoopMessagePresenter extends BasePresenter<IGetLoopMessage.IView>
        implements IGetLoopMessage.IPresenter {
    public GetLoopMessagePresenter(IGetLoopMessage.IView v) {
        super(v);
    }

    public void getLoopMessage(boolean animate, String custId) {
        getRequest().queryLoopMessages(UrlConstans.apiBaseUrl + "message/getLoopMessage", custId)
                .enqueue(new BindCallback<GetLoopMessageResponse>(animate) {
                    @Override
                    public void succeed(@NonNull GetLoopMessageResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(@NonNull GetLoopMessageResponse response) {
                        // super.succeed runs first for every reply, whatever its code, so the base
                        // callback handling is never skipped by the branch below.
                        super.succeed(response);
                        if (response.getCode() == 100000) {
                            b.showLoopMessage(response);
                        } else {
                            Toaster.a(response.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        // The base failure handling runs before the text from e.b() is passed to
                        // Toaster.a.
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
