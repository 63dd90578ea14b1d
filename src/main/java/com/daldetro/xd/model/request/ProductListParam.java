package com.daldetro.xd.model.request;

/**
 * 产品列表查询
 */
public class ProductListParam {

    private String modeType;
    private PageParam pageParam = new PageParam();

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public PageParam getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParam pageParam) {
        this.pageParam = pageParam;
    }
}
