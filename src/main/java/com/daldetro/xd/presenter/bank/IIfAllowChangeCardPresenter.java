/*
 * Pairs an empty presenter marker with a view callback that IfAllowChangeCardPresenter calls when
 * the change-card check returns code 100000.
 */
package com.daldetro.xd.presenter.bank;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.IfAllowChangeCardResponse;

public interface IIfAllowChangeCardPresenter {
  interface IPresenter extends IBPresenter {

  }

  interface IView extends IBView {
    void showChangeCardAllowed(IfAllowChangeCardResponse response);

  }
}
