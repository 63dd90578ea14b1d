/*
 * Home screen contract whose view receives the whole HomeEntity reply; the presenter contract adds
 * nothing to IBPresenter.
 */
package com.daldetro.xd.presenter.login;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.HomeEntity;

public interface IHome {
    interface IView extends IBView {
        void showHome(HomeEntity pData);
    }
    interface IPresenter extends IBPresenter {
    }
}
