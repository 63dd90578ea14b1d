/*
 * Presenter marker and business view whose single callback, showLoanProgress, receives one
 * LoanProgress result.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.daldetro.xd.model.response.busniess.LoanProgress;

/**
 * 贷款进度
 */

public interface ILoanProgress {

    interface IPresenter extends IBPresenter {

    }

    interface IView extends IBusinessView {

        void showLoanProgress(LoanProgress progress);

    }

}
