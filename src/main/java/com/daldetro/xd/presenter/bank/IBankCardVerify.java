/*
 * Declares the contract for bank card verification: an empty presenter marker, and a view that
 * receives the verification response through separate success and failure callbacks.
 */
package com.daldetro.xd.presenter.bank;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.BankCardVerifyResponse;

public interface IBankCardVerify {
  interface IPresenter extends IBPresenter {

  }

  interface IView extends IBView {
    void showVerifySuccess(BankCardVerifyResponse bankCardVerifyResponse);

    void showVerifyFailure(BankCardVerifyResponse bankCardVerifyResponse);


  }
}
