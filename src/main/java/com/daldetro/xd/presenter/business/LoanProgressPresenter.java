package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.busniess.LoanBills;
import com.daldetro.xd.model.response.busniess.LoanProgress;

/**
 * 贷款进度与贷款账单：两个页面共用，各自的 view 只接收自己那一类结果
 */
public class LoanProgressPresenter extends BasePresenter<IBusinessView> implements ILoanProgress.IPresenter, ILoanBills.IPresenter {

    public LoanProgressPresenter(@NonNull IBusinessView view) {
        super(view);
    }

    /**
     * 按证件号查询贷款进度，结果交给 ILoanProgress.IView
     */
    public void loadLoanProgress(String certCode) {
        getRequest().queryLoanProgress(UrlConstans.apiBaseUrl + "loan/queryLoanProgress", certCode)
                .enqueue(new BindCallback<LoanProgress>(true) {
                    @Override
                    public void succeed(@NonNull LoanProgress result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            ((ILoanProgress.IView) b).showLoanProgress(result);
                        } else {
                            Toaster.a(result.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }

    /**
     * 按证件号查询贷款账单，结果交给 ILoanBills.IView
     */
    public void loadLoanBills(String certCode) {
        getRequest().queryLoanBills(UrlConstans.apiBaseUrl + "loan/queryLoanBills", certCode)
                .enqueue(new BindCallback<LoanBills>(true) {
                    @Override
                    public void succeed(@NonNull LoanBills result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            ((ILoanBills.IView) b).showLoanBills(result);
                        } else {
                            Toaster.a(result.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
