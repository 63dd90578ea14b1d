/*
 * Contract whose view receives a plain HttpEntity through showOcrVerifyInfo; the presenter side
 * declares no methods of its own.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;

/**
 * des:认证信息更新
 */
public interface IUpdateOcrVerifyInfo {
    interface IView extends IBView {
        void showOcrVerifyInfo(HttpEntity httpEntity);
    }

    interface IPresenter extends IBPresenter {
    }
}
