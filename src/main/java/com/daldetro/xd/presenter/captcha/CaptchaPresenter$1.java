package com.daldetro.xd.presenter.captcha;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;

/**
 * Handles the result of the SMS code check for CaptchaPresenter.
 */
class CaptchaPresenter$1 extends FramePresenter<ICaptcha.IView>.BindCallback<MsgCodeVertifyEntity> {
    final CaptchaPresenter presenter;

    CaptchaPresenter$1(CaptchaPresenter presenter, boolean... flags) {
        // BindCallback is an inner class, so this qualified super call binds the callback to the
        // given presenter.
        presenter.super(flags);
        this.presenter = presenter;
    }

    @Override
    public void succeed(MsgCodeVertifyEntity result) {
        this.handleMsgCodeResult(result);
    }

    private void handleMsgCodeResult(MsgCodeVertifyEntity result) {
        // Only 100000 reaches onMsgCodeSent. 101002 and 101004 refresh the picture captcha before
        // their fixed text. 101003 has its own fixed text, and other codes use the server message.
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
        // Unlike most callbacks here, super.failed is not called. Only e.b() is passed on.
        Toaster.a(e.b());
    }
}
