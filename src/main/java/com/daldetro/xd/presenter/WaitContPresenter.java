/*
 * Fetches one page of waiting contracts for the stored id number from cont/waitContList and routes
 * the reply. The request body is built fresh on each call, with the cert code read from
 * DataContans at call time. A code-100000 reply goes to b.showWaitingContracts, while other codes
 * and HTTP failures send their message to Toaster.a.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.QuerywaitcontParam;
import com.daldetro.xd.model.response.waitContReponse;
import com.daldetro.xd.presenter.business.IWaitCont;

public class WaitContPresenter extends BasePresenter<IWaitCont.IView> implements IWaitCont.IPresenter {
    public WaitContPresenter(IWaitCont.IView iView) {
        super(iView);
    }

    @Override
    public void queryWaitCont(int pageNum,boolean isemp) {
        // A new QuerywaitcontParam per call keeps each page request separate, and getPageParam
        // must return a non-null object for the two setters below.
        QuerywaitcontParam param = new QuerywaitcontParam();
        param.setCertCode(DataContans.getIdNumber());
        param.getPageParam().setPageNum(pageNum);
        // The page size is fixed at 20, so each pageNum value asks for a block of up to 20
        // contracts.
        param.getPageParam().setNumPerPage(20);
        getRequest().queryWaitContract(UrlConstans.apiBaseUrl + "cont/waitContList",param).enqueue(new BindCallback<waitContReponse>(true) {
            @Override
            public void succeed(@NonNull waitContReponse waitContReponse) {
                super.succeed(waitContReponse);
                handleResponse(waitContReponse);
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
                Toaster.a(e.b());

            }
        });
    }

    private void handleResponse(@NonNull waitContReponse waitContReponse) {
        // Only code 100000 reaches the view; any other code shows the server message and leaves
        // the list as it was.
        if (waitContReponse.getCode() == 100000) {
            b.showWaitingContracts(waitContReponse);
        } else {
            Toaster.a(waitContReponse.getMsg());
        }
    }
}
