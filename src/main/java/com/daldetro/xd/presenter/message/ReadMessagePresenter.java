/*
 * Marks one message as read by sending the customer id and message id to message/readMessage. The
 * reply is read as a plain HttpEntity, so only its code and message are used. Code 100000 goes to
 * showReadMessage, and other codes and failures hand their text to Toaster.a.
 */
package com.daldetro.xd.presenter.message;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class ReadMessagePresenter extends BasePresenter<IReadMessage.IView> implements IReadMessage.IPresenter{
    public ReadMessagePresenter(IReadMessage.IView v) {
        super(v);
    }

    public void readMessage(boolean animate, String custId, String messageId) {
        getRequest().markMessageRead(UrlConstans.apiBaseUrl + "message/readMessage", custId, messageId)
                .enqueue(new BindCallback<HttpEntity>(animate) {

                    @Override
                    public void succeed(@NonNull HttpEntity result) {
                        handleResponse(result);
                    }

                    public void handleResponse(@NonNull HttpEntity response) {
                        // This runs before the code check, so the base success handling happens
                        // for rejected replies as well.
                        super.succeed(response);
                        if (response.getCode() == 100000) {
                            b.showReadMessage(response);
                        } else {
                            Toaster.a(response.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        // The base failure handling runs before e.b() is passed to Toaster.a.
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
