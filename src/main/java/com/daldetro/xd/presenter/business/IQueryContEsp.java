/*
 * Presenter marker and view contract for a QueryContEsp result: the view can show a result or
 * clear what it shows.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.QueryContEsp;

public interface IQueryContEsp {
  interface IPresenter extends IBPresenter {

  }

  interface IView extends IBView {
    void clearContEsp();

    void showContEsp(QueryContEsp queryContEsp);
  }
}
