/*
 * Contract used by GetRong360AuthUrlPresenter, whose callback calls showRong360AuthUrl only for
 * response code 100000; the presenter interface is empty.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.GetRong360AuthUrlEntity;

/**
 * des:获取融360授权地址
 */
public interface IGetRong360AuthUrl {
    interface IView extends IBView {
        void showRong360AuthUrl(GetRong360AuthUrlEntity getRong360AuthUrlEntity);
    }

    interface IPresenter extends IBPresenter {
    }
}
