/*
 * Location upload contract; neither its view nor its presenter interface adds methods to the
 * framework bases.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

public interface IHomeUpAddress {

    interface HomeView extends IBView {

    }

    interface HomePresenter extends IBPresenter {
    }

}
