/*
 * A single top-level view contract that receives either an HttpException through showError or an
 * UpdatePassword reply.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.UpdatePassword;

public interface ISetPassWord extends IBView{

    void showError(HttpException error);
    void showUpdatePassword(UpdatePassword response);
}
