/*
 * Contracts for the loan-purpose screen: the view receives the loaded purposes, and the presenter
 * interface adds nothing to IBPresenter.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.busniess.LoanPruposeResponse;

public interface ILoanPurpose {
    interface IView extends IBView {
        void onLoanPurposeLoaded(LoanPruposeResponse result);
    }

    interface IPresenter extends IBPresenter {

    }
}
