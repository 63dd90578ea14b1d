package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

/**
 * @description :消息验证码校验接口实现
 */

public class MsgCodeVerifyPresenter extends BasePresenter<IMsgCodeVerify.IView> implements IMsgCodeVerify.IPresenter {
    public MsgCodeVerifyPresenter(IMsgCodeVerify.IView view) {
        super(view);
    }

    /**
     * phoneNum is sent first, then the code type and the picture code's id and text; no loading
     * flag is given, so the callback gets an empty array.
     */
    public void requestMsgCodeVerify(String phoneNum, String msgCheckType, String imgCheckCodeId, String imgCheckCode) {
        getRequest().verifyMsgCode(UrlConstans.apiBaseUrl + "account/getMsgCheckCode", phoneNum, msgCheckType, imgCheckCodeId, imgCheckCode)
                .enqueue(new MsgCodeVerifyPresenter$1(this));
    }
}
