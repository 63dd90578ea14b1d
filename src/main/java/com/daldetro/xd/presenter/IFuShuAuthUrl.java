/*
 * Contract used by FuShuAuthUrlPresenter, whose callback hands a FuShuAuthUrlResponse to
 * showFuShuAuthUrl; the presenter side adds no methods.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.FuShuAuthUrlResponse;

/**
 * des:富数授权地址
 */
public interface IFuShuAuthUrl {
    interface IView extends IBView {
        void showFuShuAuthUrl(FuShuAuthUrlResponse fuShuAuthUrlResponse);
    }

    interface IPresenter extends IBPresenter {
    }
}
