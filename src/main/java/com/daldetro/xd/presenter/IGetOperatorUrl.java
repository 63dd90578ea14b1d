/*
 * Contract used by GetOperatorUrlPresenter, whose callback calls showOperatorUrl only when the
 * response code is 100000; the presenter adds nothing.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetOperatorUrlResponse;

/**
 * des:获取运营商认证授权地址
 */
public interface IGetOperatorUrl {
    interface IView extends IBView {
        void showOperatorUrl(GetOperatorUrlResponse getOperatorUrlResponse);
    }

    interface IPresenter extends IBPresenter {
    }
}
