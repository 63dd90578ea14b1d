package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AuthCreditDetail;

/**
 * Delivers one credit detail to detailView, which only the detail constructor sets.
 */
class AuthCreditListPresenter$2 extends FramePresenter<IauthCreditList.baseIview>.BindCallback<AuthCreditDetail> {
    final AuthCreditListPresenter presenter;

    AuthCreditListPresenter$2(AuthCreditListPresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull AuthCreditDetail result) {
        super.succeed(result);
        // super.succeed runs first whatever the code. Only 100000 reaches the view; otherwise the
        // server message goes to Toaster.a.
        if (result.getCode() == 100000) {
            presenter.detailView.onAuthCreditDetail(result);
        } else {
            Toaster.a(result.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
