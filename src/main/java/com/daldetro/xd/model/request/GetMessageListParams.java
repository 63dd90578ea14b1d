/*
 * Holds a customer id and a paging holder for a list query. pageParam starts as null until
 * setPageParam is called, so callers must set it before they read its members.
 */
package com.daldetro.xd.model.request;

public class GetMessageListParams {

    private String custId;
    private PageParam pageParam;

    public PageParam getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParam pageParam) {
        this.pageParam = pageParam;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
