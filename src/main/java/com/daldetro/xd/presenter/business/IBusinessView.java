/*
 * Empty marker over IBView, extended by the views in IBusiness, ILoanBills and ILoanProgress.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBView;

public interface IBusinessView extends IBView {
}
