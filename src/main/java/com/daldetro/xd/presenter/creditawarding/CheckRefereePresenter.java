/*
 * Looks up referee users from the getSmUsers endpoint, using caller-supplied data and version
 * strings, and reports to an IrefereeView.IView. A rejected reply shows no message. The view is
 * told either to show the users or that there is no referee.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.SmUsers;

public class CheckRefereePresenter extends BasePresenter<IrefereeView.IView>
        implements IrefereeView.IPresenter {
    IrefereeView.IView view;

    public CheckRefereePresenter(IrefereeView.IView view) {
        super(view);
        this.view = view;
    }

    public void checkReferee(String data, String version) {
        getRequest().querySmUsers(UrlConstans.apiBaseUrl + "accep/getSmUsers", data, version)
                .enqueue(new RefereeCallback(this, true));
    }

    static class RefereeCallback extends FramePresenter<IrefereeView.IView>.BindCallback<SmUsers> {
        final CheckRefereePresenter presenter;

        RefereeCallback(CheckRefereePresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull SmUsers result) {
            super.succeed(result);
            // A null result and any code other than 100000 both end in onNoReferee; for example, a
            // reply with code 101003 yields onNoReferee rather than an error message.
            if (result != null && result.getCode() == 100000) {
                presenter.view.showSmUsers(result);
            } else {
                presenter.view.onNoReferee();
            }
        }

        @Override
        public void failed(@NonNull HttpException e) {
            super.failed(e);
        }
    }
}
