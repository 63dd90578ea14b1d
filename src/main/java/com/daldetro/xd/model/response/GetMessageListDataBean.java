package com.daldetro.xd.model.response;

import java.util.List;

/**
 * 消息列表的一页
 */
public class GetMessageListDataBean {

    private int pageCount;
    private int currentPage;
    private List<GetLoopMessageDataBean> recordList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<GetLoopMessageDataBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GetLoopMessageDataBean> recordList) {
        this.recordList = recordList;
    }
}
