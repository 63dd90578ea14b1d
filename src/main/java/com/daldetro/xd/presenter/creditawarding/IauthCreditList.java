/*
 * Contracts for the credit list and credit detail screens.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.AuthCreditDetail;
import com.daldetro.xd.model.response.AuthCreditList;

public interface IauthCreditList {

    interface IView extends baseIview{
        void onAuthCreditList(AuthCreditList result);
    }

    interface IPresenter extends IBPresenter{

    }

    interface IcreditDetailView extends baseIview{

        void onAuthCreditDetail(AuthCreditDetail result);
    }

    /**
     * Common parent of both views, so one presenter type bound to baseIview can serve either
     * screen.
     */
    interface baseIview extends IBView{

    }

}
