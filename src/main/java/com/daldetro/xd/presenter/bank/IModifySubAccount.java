/*
 * Presenter marker and view contract for sub-account changes: the view can be told to clear its
 * form or be shown the modification response.
 */
package com.daldetro.xd.presenter.bank;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.ModifySubAccountResponse;

public interface IModifySubAccount {
  interface IPresenter extends IBPresenter {

  }

  interface IView extends IBView {

    //清空表单view
    void clearSubAccount();

    void showSubAccountModified(ModifySubAccountResponse response);
  }
}
