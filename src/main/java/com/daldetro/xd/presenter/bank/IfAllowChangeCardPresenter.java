/*
 * Asks the server whether a customer may change a bank card and passes the answer to the view.
 * checkAllowChangeCard posts custId and bankCard to the bankCardChange/ifAllowChangeCard path
 * under apiBaseUrl. The callback sends code-100000 responses to showChangeCardAllowed. For any
 * other code it calls b.j() and passes the server message to Toaster.a. Transport errors pass
 * e.b() to Toaster.a.
 */
package com.daldetro.xd.presenter.bank;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.IfAllowChangeCardResponse;

public class IfAllowChangeCardPresenter extends BasePresenter<IIfAllowChangeCardPresenter.IView>
        implements IIfAllowChangeCardPresenter.IPresenter {

    public IfAllowChangeCardPresenter(@NonNull IIfAllowChangeCardPresenter.IView view) {
        super(view);
    }

    /**
     * The call is asynchronous and returns at once, so its outcome only reaches the view later
     * through the callback. BindCallback is built with true on every call.
     */
    public void checkAllowChangeCard(String custId, String bankCard) {
        getRequest().checkChangeCardAllowed(UrlConstans.apiBaseUrl + "bankCardChange/ifAllowChangeCard", custId, bankCard)
                .enqueue(new BindCallback<IfAllowChangeCardResponse>(true) {
                    @Override
                    public void succeed(@NonNull IfAllowChangeCardResponse o) {
                        handleAllowChangeResponse(o);
                    }

                    public void handleAllowChangeResponse(@NonNull IfAllowChangeCardResponse result) {
                        // The base succeed runs before the code is checked, so the BindCallback
                        // handling happens for success and error codes alike.
                        super.succeed(result);
                        // For example, code 100000 goes to showChangeCardAllowed. Any other value,
                        // such as 100001, takes the else branch, and showChangeCardAllowed is not
                        // called.
                        if (result.getCode() == 100000) {
                            b.showChangeCardAllowed(result);
                        } else {
                            b.j();
                            Toaster.a(result.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);

                        Toaster.a(e.b());

                    }
                });
    }
}
