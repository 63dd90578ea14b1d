/*
 * Requests one page of a customer's messages from message/getMessageList by packing the customer
 * id and a page descriptor into GetMessageListParams. A reply with code 100000 goes to
 * showMessageList. Other codes and request failures pass their text to Toaster.a, each after the
 * base callback handling has run. The animate flag only reaches the BindCallback constructor.
 */
package com.daldetro.xd.presenter.message;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.GetMessageListParams;
import com.daldetro.xd.model.request.PageParam;
import com.daldetro.xd.model.response.GetMessageListResponse;

public class GetMessageListPresenter extends BasePresenter<IGetMessageList.IView> implements IGetMessageList.IPresenter {
    public GetMessageListPresenter(IGetMessageList.IView v) {
        super(v);
    }

    /**
     * pageNum is forwarded without any check, so zero or negative values reach the server as
     * given.
     */
    public void getMessageList(boolean animate, String custId, int pageNum) {
        PageParam pageParam = new PageParam();
        pageParam.setPageNum(pageNum);
        // The page size is fixed at 20 and callers cannot change it. For pageNum 2, the request
        // carries pageNum 2 and numPerPage 20.
        pageParam.setNumPerPage(20);
        GetMessageListParams params = new GetMessageListParams();
        params.setCustId(custId);
        params.setPageParam(pageParam);
        getRequest().queryMessageList(UrlConstans.apiBaseUrl + "message/getMessageList", params)
                .enqueue(new BindCallback<GetMessageListResponse>(animate) {
                    @Override
                    public void succeed(@NonNull GetMessageListResponse result) {
                        handleResponse(result);
                    }

                    public void handleResponse(@NonNull GetMessageListResponse response) {
                        // This is called before the code check, so the base handling also runs for
                        // error replies.
                        super.succeed(response);
                        if (response.getCode() == 100000) {
                            b.showMessageList(response);
                        } else {
                            Toaster.a(response.getMsg());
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
