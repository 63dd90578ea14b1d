/*
 * Empty view and presenter contracts that let RxUpLoadImagePresenter fill BasePresenter's generic
 * view type.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

/**
 * 图片上传
 */
public interface IRxUpLoadImagePresenter {

    interface IView extends IBView {
    }

    interface IPresenter extends IBPresenter {
    }
}
