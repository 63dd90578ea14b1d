/*
 * Sends a partner code, signature, timestamp and token to the checkAuthCredit endpoint and reports
 * to an IcheckAuthCreditState.IView. The call goes through the service's submitProductApply method
 * with that endpoint's URL. Code 100000 tells the view the check passed; any other code passes the
 * server message to Toaster.a.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;

public class CheckAuthCreditPresenter extends BasePresenter<IcheckAuthCreditState.IView>
        implements IcheckAuthCreditState.IPresenter {
    IcheckAuthCreditState.IView view;

    public CheckAuthCreditPresenter(IcheckAuthCreditState.IView view) {
        super(view);
        this.view = view;
    }

    public void checkAuthCredit(String partnerCode, String signature, String timestamp, String token) {
        getRequest().submitProductApply(UrlConstans.apiBaseUrl + "authcredit/checkAuthCredit", partnerCode, signature, timestamp, token)
                .enqueue(new AuthCreditCheckCallback(this, true));
    }

    /**
     * Typed on the plain HttpEntity because only the code and msg of the reply are read.
     */
    static class AuthCreditCheckCallback extends FramePresenter<IcheckAuthCreditState.IView>.BindCallback<HttpEntity> {
        final CheckAuthCreditPresenter presenter;

        AuthCreditCheckCallback(CheckAuthCreditPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull HttpEntity result) {
            super.succeed(result);
            // onAuthCreditChecked takes no arguments, so nothing from the reply body reaches the
            // view.
            if (result.getCode() == 100000) {
                presenter.view.onAuthCreditChecked();
            } else {
                Toaster.a(result.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }
}
