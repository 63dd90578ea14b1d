package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.business.QueryContractParam;
import com.daldetro.xd.model.response.busniess.QueryContractResponse;

/**
 * 合同查询（分页）
 */
public class QueryContractPresenter extends BasePresenter<IQueryContract.IView> implements IQueryContract.IPresenter {

    public QueryContractPresenter(@NonNull IQueryContract.IView view) {
        super(view);
    }

    /**
     * Loads one page of contracts for the ID number, 20 per page, pages counted from 1.
     */
    public void loadContracts(String certCode, int pageNum) {
        QueryContractParam param = new QueryContractParam();
        param.setCertCode(certCode);
        param.getPageParam().setPageNum(pageNum);
        param.getPageParam().setNumPerPage(20);
        getRequest().queryContract(UrlConstans.apiBaseUrl + "cont/queryContract", param)
                .enqueue(new BindCallback<QueryContractResponse>(true) {
                    @Override
                    public void succeed(@NonNull QueryContractResponse result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.showContracts(result);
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
