package com.daldetro.xd.presenter.realname;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.UserEntity;

/**
 * 实名认证（姓名、身份证号、活体照片）
 */
public interface IRealName {
    interface IPresenter extends IBPresenter {
    }

    interface IView extends IBView {
        /**
         * 认证通过，返回的用户信息中带有新的 token
         */
        void onAuthSuccess(UserEntity userEntity);

        /**
         * 上传照片或认证失败，code 与 msg 为服务器返回值
         */
        void onAuthError(int code, String msg);
    }
}
