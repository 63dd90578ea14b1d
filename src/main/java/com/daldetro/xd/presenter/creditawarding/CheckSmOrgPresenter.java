/*
 * Queries the common/smOrg endpoint with the given data and version strings and hands the
 * resulting CommonSmOrg to an IcommonSmOrg.IView. Code 100000 reaches showCommonSmOrg. Any other
 * code passes the server message to Toaster.a instead, so the view is called only on success.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.CommonSmOrg;

public class CheckSmOrgPresenter extends BasePresenter<IcommonSmOrg.IView> implements IcommonSmOrg.IPresenter {

    IcommonSmOrg.IView view;

    public CheckSmOrgPresenter(IcommonSmOrg.IView view) {
        super(view);
        this.view = view;

    }

    public void checkSmOrg(String data, String version) {
        getRequest().queryCommonSmOrg(UrlConstans.apiBaseUrl + "common/smOrg", data, version)
                .enqueue(new SmOrgCallback(this));
    }

    static class SmOrgCallback extends FramePresenter<IcommonSmOrg.IView>.BindCallback<CommonSmOrg> {
        final CheckSmOrgPresenter presenter;

        /**
         * Created with no flags, so flags is an empty boolean array; presenter.super binds the
         * presenter as the inner BindCallback's enclosing instance.
         */
        SmOrgCallback(CheckSmOrgPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull CommonSmOrg result) {
            super.succeed(result);
            if (result.getCode() == 100000) {
                presenter.view.showCommonSmOrg(result);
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
