/*
 * Contract used by SaveTdAuthPresenter; showSaveTdAuth receives the plain HttpEntity, because that
 * request has no dedicated response type.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;

/**
 * des:同盾认证结果通知
 */
public interface ISaveTdAuth {
    interface IView extends IBView {
        void showSaveTdAuth(HttpEntity httpEntity);
    }

    interface IPresenter extends IBPresenter {
    }
}
