package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.AwardingReponse;

class CreditAwardingPresenter$1 extends FramePresenter<InterCredit.IView>.BindCallback<AwardingReponse> {
    final CreditAwardingPresenter presenter;

    CreditAwardingPresenter$1(CreditAwardingPresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull AwardingReponse result) {
        super.succeed(result);
        // Only 100000 calls showCredit. Any other code calls onCreditFailed first, then passes the
        // server message to Toaster.a.
        if (result.getCode() == 100000) {
            presenter.view.showCredit();
        } else {
            presenter.view.onCreditFailed();//授信失败
            Toaster.a(result.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException e) {
        super.failed(e);
    }
}
