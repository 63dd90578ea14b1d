/*
 * Declares a view that receives one CommonSmOrg result, paired with a presenter contract that adds
 * no methods beyond IBPresenter.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.CommonSmOrg;

public interface IcommonSmOrg {
    interface IView extends IBView {
        void showCommonSmOrg(CommonSmOrg body);
    }

    interface IPresenter extends IBPresenter {
    }
}
