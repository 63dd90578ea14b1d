package com.daldetro.xd.model.request.business;

import com.daldetro.xd.model.request.PageParam;

/**
 * 合同查询: 身份证号与分页
 */
public class QueryContractParam {

    private String certCode;
    private PageParam pageParam = new PageParam();

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public PageParam getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParam pageParam) {
        this.pageParam = pageParam;
    }

    @Override
    public String toString() {
        return "QueryContractParam{certCode='" + certCode + "', pageNum=" + pageParam.getPageNum()
                + ", numPerPage=" + pageParam.getNumPerPage() + '}';
    }
}
