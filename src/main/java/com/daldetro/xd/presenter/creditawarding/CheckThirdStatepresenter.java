/*
 * Holds callbacks for an authorisation-state reply, a certification-info reply and a plain reply,
 * all tied to an IcheckThirdState.IView. The class issues no requests itself; each callback takes
 * the presenter in its constructor. The two typed callbacks forward a 100000 reply to the view and
 * otherwise pass the server message to Toaster.a. The plain callback only delegates to the base
 * class.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AuthStateReponse;
import com.daldetro.xd.model.response.busniess.CertiInfoReponse;
import com.acmenxd.retrofit.HttpEntity;
import retrofit2.Response;

public class CheckThirdStatepresenter extends BasePresenter<IcheckThirdState.IView>
        implements IcheckThirdState.IPresenter {

    /**
     * Not assigned in this class. It must be set before either typed callback sees a 100000 reply,
     * because that path calls the view through it.
     */
    IcheckThirdState.IView view;

    /**
     * Passes a null view to the base presenter; being protected, it is reached from subclasses or
     * this package.
     */
    protected CheckThirdStatepresenter() {
        super(null);
    }

    static class AuthStateCallback extends FramePresenter<IcheckThirdState.IView>.BindCallback<AuthStateReponse> {
        CheckThirdStatepresenter presenter;

        protected AuthStateCallback(CheckThirdStatepresenter presenter) {
            // Casting to boolean[] makes null the varargs array itself, instead of the empty array
            // a call with no arguments would give.
            presenter.super((boolean[]) null);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull AuthStateReponse result) {
            super.succeed(result);
            if (result.getCode() == 100000) {
                presenter.view.showAuthState(result);
            } else {
                Toaster.a(result.getMsg());
            }
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }

    static class CertiInfoCallback extends FramePresenter<IcheckThirdState.IView>.BindCallback<CertiInfoReponse> {
        CheckThirdStatepresenter presenter;

        protected CertiInfoCallback(CheckThirdStatepresenter presenter) {
            // As in AuthStateCallback, flags is an explicit null array.
            presenter.super((boolean[]) null);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull CertiInfoReponse result) {
            super.succeed(result);
            // Early-return form of the auth-state check: a non-100000 reply stops before the view
            // is touched.
            if (result.getCode() != 100000) {
                Toaster.a(result.getMsg());
                return;
            }
            presenter.view.showCertiInfo(result);
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }

    /**
     * Keeps no presenter reference. It overrides the two-argument succeed that also receives the
     * retrofit Response, and only delegates it to the base class.
     */
    static class PlainCallback extends FramePresenter<IcheckThirdState.IView>.BindCallback<HttpEntity> {
        protected PlainCallback(CheckThirdStatepresenter presenter) {
            presenter.super((boolean[]) null);
        }

        @Override
        public void succeed(@NonNull Response response, @NonNull HttpEntity httpEntity) {
            super.succeed(response, httpEntity);
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }
}
