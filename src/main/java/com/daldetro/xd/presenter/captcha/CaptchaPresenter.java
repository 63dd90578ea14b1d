/*
 * Fetches a picture captcha and checks an SMS code against the server, handing results to an
 * ICaptcha.IView. Each request is enqueued with a static nested callback that keeps a reference to
 * this presenter. That presenter is also the enclosing instance of the framework's inner
 * BindCallback class. A captcha reply with code 100000 reaches the view twice: first as the whole
 * entity through onCaptchaLoaded, then as a Bitmap decoded from its Base64 image string. The SMS
 * check sorts reply codes into success, picture-captcha errors and other errors.
 */
package com.daldetro.xd.presenter.captcha;

import android.graphics.Bitmap;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.IAllRequest;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;
import android.support.annotation.NonNull;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.utils.Base64Utils;

public class CaptchaPresenter extends BasePresenter<ICaptcha.IView> implements ICaptcha.IPresenter {

    private String text = "";
    /**
     * The same object handed to the base constructor, kept typed as ICaptcha.IView so the
     * callbacks can call the captcha-specific view methods directly.
     */
    ICaptcha.IView view;

    // 供回调类显示图片验证码
    static void deliverCaptcha(CaptchaPresenter presenter, Bitmap bm) {
        // Reaches the view only through showCaptcha, so a null view field makes this call do
        // nothing.
        presenter.showCaptcha(bm);
    }

    public CaptchaPresenter(ICaptcha.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void a() {
        super.a();
    }

    //验证短信验证码
    public void sendMsgCode(String data, String strId, String imgCodeCheck, String interfaceName) {
        // Results go to MsgCodeCheckCallback. Codes 101002 and 101004 there ask the view for a fresh
        // picture captcha.
        getRequest().verifyMsgCode(UrlConstans.apiBaseUrl + "account/getMsgCheckCode", data, strId, interfaceName, imgCodeCheck)
                .enqueue(new MsgCodeCheckCallback(this));
    }

    //获取图形验证码
    public void loadCaptcha() {
        // Normally uses the base request service. When getRequest returns null, getNewRequest
        // supplies a new one so the captcha can still be fetched.
        IAllRequest service = getRequest();
        if (service == null) {
            service = getNewRequest();
        }
        service.getPicCaptchaSign(UrlConstans.apiBaseUrl + "account/getImgCheckCode")
                .enqueue(new PicCaptchaCallback(this));
    }

    private void showCaptcha(Bitmap bm) {
        if (view != null) {
            view.displayCaptcha(bm);
        }
    }

    /**
     * Built with no flags, so the base BindCallback receives an empty boolean array.
     * presenter.super binds the presenter as the enclosing instance, which a static nested class
     * cannot otherwise supply.
     */
    static class MsgCodeCheckCallback extends FramePresenter<ICaptcha.IView>.BindCallback<MsgCodeVertifyEntity> {
        final CaptchaPresenter presenter;

        MsgCodeCheckCallback(CaptchaPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(MsgCodeVertifyEntity result) {
            this.handleMsgCodeResult(result);
        }

        /**
         * Worked cases: 100000 calls onMsgCodeSent with an empty string; 101002 or 101004 asks the
         * view for a new picture captcha and shows the picture-captcha message; 101003 shows the
         * SMS-code message; any other code shows the server's own msg.
         */
        private void handleMsgCodeResult(MsgCodeVertifyEntity result) {
            int code = result.getCode();
            if(code == 100000) {
                presenter.view.onMsgCodeSent("");
            } else if(code != 101002 && code != 101004) {
                if(code == 101003) {
                    Toaster.a("短信验证码错误，请重新输入");
                } else {
                    Toaster.a(result.getMsg());
                }
            } else {
                presenter.view.refreshCaptcha();
                Toaster.a("图片验证码错误，请重新输入");
            }

        }

        @Override
        public void failed(HttpException e) {
            Toaster.a(e.b());
        }
    }

    static class PicCaptchaCallback extends FramePresenter<ICaptcha.IView>.BindCallback<PicCaptchaSignEntity> {
        final CaptchaPresenter presenter;

        PicCaptchaCallback(CaptchaPresenter presenter, boolean... flags) {
            presenter.super(flags);
            this.presenter = presenter;
        }

        @Override
        public void succeed(@NonNull PicCaptchaSignEntity result) {
            this.handleCaptchaResult(result);
        }

        @Override
        public void failed(@NonNull HttpException e) {
        }

        /**
         * Any code other than 100000 is ignored here: the view hears nothing and no image is
         * decoded.
         */
        public void handleCaptchaResult(@NonNull PicCaptchaSignEntity result) {
            if(result.getCode() == 100000) {
                presenter.view.onCaptchaLoaded(result);
                Bitmap bm = Base64Utils.base64ToBitmap(result.data.strImg);
                CaptchaPresenter.deliverCaptcha(presenter, bm);
            }

        }
    }
}
