/*
 * Contract for a verification-code step tied to a taskId. The presenter can submit the user's
 * input or refresh the code, and both calls also carry category and orgType. The view gets one
 * entity type per action, so a refresh result and a submit result arrive through separate methods.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.RefreshVeriCodeEntity;
import com.daldetro.xd.model.response.SubmitVeriCodeEntity;

public interface IVerify {
    interface IView extends IBView {
        //刷新验证码
        void showRefreshVeriCode(RefreshVeriCodeEntity refreshVeriCodeEntity);
        //提交验证码
        void showSubmitVeriCode(SubmitVeriCodeEntity submitVeriCodeEntity);
    }

    interface IPresenter extends IBPresenter {
        void submitVeriCode(String taskId, String input, String category, String orgType);

        void refreshVeriCode(String taskId, String category, String orgType);
    }
}
