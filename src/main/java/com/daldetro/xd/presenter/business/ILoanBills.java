/*
 * Presenter marker and business view for loan bills; showLoanBills receives the whole LoanBills
 * response.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.daldetro.xd.model.response.busniess.LoanBills;

public interface ILoanBills {

    interface IPresenter extends IBPresenter {

    }

    interface IView extends IBusinessView {

        void showLoanBills(LoanBills loanBills);

    }

}
