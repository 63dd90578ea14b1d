package com.daldetro.xd.model.request;

/**
 * 分页参数: 第几页, 每页条数
 */
public class PageParam {

    private int pageNum;
    private int numPerPage;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }
}
