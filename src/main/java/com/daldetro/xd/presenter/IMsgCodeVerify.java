/*
 * Contract used by MsgCodeVerifyPresenter: showMsgCodeVerify receives the MsgCodeVertifyEntity
 * only when its code is 100000; the presenter interface is empty.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;

/**
 * @description :消息验证码校验接口
 */


public interface IMsgCodeVerify {
    interface IView extends IBView {
        void showMsgCodeVerify(MsgCodeVertifyEntity entity);
    }

    interface IPresenter extends IBPresenter {
    }

}
