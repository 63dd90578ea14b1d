/*
 * View contract for ResetPersenter, which calls showPasswordUpdated for code 100000 and showError
 * for any HttpException; it extends IBView directly.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.UpdatePassword;

/**
 * @description :重置密码接口
 */
public interface IReset extends IBView {
    void showError(HttpException exception);

    void showPasswordUpdated(UpdatePassword updatePassword);

}
