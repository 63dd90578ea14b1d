package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AuthCreditList;

/**
 * Delivers the credit list to listView, which only the list constructor sets.
 */
class AuthCreditListPresenter$1 extends FramePresenter<IauthCreditList.baseIview>.BindCallback<AuthCreditList> {
    final AuthCreditListPresenter presenter;

    AuthCreditListPresenter$1(AuthCreditListPresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull AuthCreditList result) {
        super.succeed(result);
        // super.succeed runs whatever the code. Only 100000 reaches the view; other codes go to
        // Toaster.a with the server message.
        if (result.getCode() == 100000) {
            presenter.listView.onAuthCreditList(result);
        } else {
            Toaster.a(result.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
