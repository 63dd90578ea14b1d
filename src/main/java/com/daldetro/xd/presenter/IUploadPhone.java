/*
 * Contract for sending a phone number with its captcha and uid through uploadPhone; the view gets
 * a plain HttpEntity back.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;

public interface IUploadPhone {
    interface IView extends IBView {
        void showUploadPhone(HttpEntity httpEntity);
    }

    interface IPresenter extends IBPresenter {
        void uploadPhone(String phone, String captcha, String uid);
    }
}
