package com.daldetro.xd.presenter.realname;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.UserEntity;

/**
 * 身份证 OCR 信息加活体照片的实名认证
 */
public interface IRealNameVerify {
    interface IPresenter extends IBPresenter {
    }

    interface IView extends IBView {
        void onRealNameSuccess(UserEntity userEntity);

        /**
         * Gets the whole response so the view can show its message.
         */
        void onRealNameFail(UserEntity userEntity);
    }
}
