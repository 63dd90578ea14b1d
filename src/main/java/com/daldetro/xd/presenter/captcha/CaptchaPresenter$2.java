package com.daldetro.xd.presenter.captcha;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.utils.Base64Utils;

/**
 * Turns a picture captcha response into a Bitmap for CaptchaPresenter.
 */
class CaptchaPresenter$2 extends FramePresenter<ICaptcha.IView>.BindCallback<PicCaptchaSignEntity> {
    final CaptchaPresenter presenter;

    CaptchaPresenter$2(CaptchaPresenter presenter, boolean... flags) {
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(@NonNull PicCaptchaSignEntity result) {
        this.handleCaptchaResult(result);
    }

    /**
     * This is empty, so a failed request leaves the current captcha image as it is.
     */
    @Override
    public void failed(@NonNull HttpException e) {
    }

    public void handleCaptchaResult(@NonNull PicCaptchaSignEntity result) {
        // Any code but 100000 is dropped without notice. On success onCaptchaLoaded always runs
        // before displayCaptcha.
        if(result.getCode() == 100000) {
            presenter.view.onCaptchaLoaded(result);
            Bitmap bm = Base64Utils.base64ToBitmap(result.data.strImg);
            CaptchaPresenter.deliverCaptcha(presenter, bm);
        }

    }
}
