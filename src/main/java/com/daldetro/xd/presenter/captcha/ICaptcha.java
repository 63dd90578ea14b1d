/*
 * Declares the view and presenter contracts for the picture-captcha and SMS-code flow driven by
 * CaptchaPresenter.
 */
package com.daldetro.xd.presenter.captcha;

import android.graphics.Bitmap;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;

public class ICaptcha {

    public interface IView extends IBView {
        //展示图片验证码
        void displayCaptcha(Bitmap bm);

        /**
         * MsgCodeCheckCallback calls this with an empty string.
         */
        void onMsgCodeSent(String interfaceName);

        void onCaptchaLoaded(PicCaptchaSignEntity result);

        /**
         * Called when the server rejects the picture captcha, with code 101002 or 101004.
         */
        void refreshCaptcha();

    }

    public interface IPresenter extends IBPresenter {

    }
}
