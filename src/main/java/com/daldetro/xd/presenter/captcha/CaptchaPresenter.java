package com.daldetro.xd.presenter.captcha;

import android.graphics.Bitmap;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.IAllRequest;

/**
 * Drives the picture captcha and the SMS code check for one ICaptcha view. It keeps its own view
 * field so the callback classes can reach it directly.
 */
public class CaptchaPresenter extends BasePresenter<ICaptcha.IView> implements ICaptcha.IPresenter {

    private String text = "";
    ICaptcha.IView view;

    // 供回调类显示图片验证码
    static void deliverCaptcha(CaptchaPresenter presenter, Bitmap bm) {
        // showCaptcha is private, so the callbacks in this package reach it through here.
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
        // Results go to CaptchaPresenter$1. Codes 101002 and 101004 there ask the view for a fresh
        // picture captcha.
        getRequest().verifyMsgCode(UrlConstans.apiBaseUrl + "account/getMsgCheckCode", data, strId, interfaceName, imgCodeCheck)
                .enqueue(new CaptchaPresenter$1(this));
    }

    //获取图形验证码
    public void loadCaptcha() {
        // getRequest may give null here, so a new service is made and the captcha can still load.
        IAllRequest service = getRequest();
        if (service == null) {
            service = getNewRequest();
        }
        service.getPicCaptchaSign(UrlConstans.apiBaseUrl + "account/getImgCheckCode")
                .enqueue(new CaptchaPresenter$2(this));
    }

    private void showCaptcha(Bitmap bm) {
        // Does nothing when no view is attached.
        if (view != null) {
            view.displayCaptcha(bm);
        }
    }

}
