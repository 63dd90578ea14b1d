package com.daldetro.xd.model.request;

/**
 * 待签合同列表查询
 */
public class QuerywaitcontParam {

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
}
