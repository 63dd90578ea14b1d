/*
 * Holds the parameters for a bank-name search: a bank name, an escrowagency string and a paging
 * holder. The paging holder is created together with the outer object, so getPageParam returns a
 * usable instance unless setPageParam has replaced it with null.
 */
package com.daldetro.xd.model.request.business;

public class QueryBankNameParam {

    /**
     * Created eagerly, so callers can set page values right away, as in
     * getPageParam().setNumPerPage(20).
     */
    private PageParamBean pageParam = new PageParamBean();
    private String bankName;

    private String escrowagency;

    public String getEscrowagency() {
        return escrowagency;
    }

    public void setEscrowagency(String escrowagency) {
        this.escrowagency = escrowagency;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public PageParamBean getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParamBean pageParam) {
        this.pageParam = pageParam;
    }

    /**
     * This nested class is static, so new QueryBankNameParam.PageParamBean() works without an
     * outer instance. Both counters start at 0 until they are set.
     */
    public static class PageParamBean {

        private int numPerPage;
        private int pageNum;

        public int getNumPerPage() {
            return numPerPage;
        }

        public void setNumPerPage(int numPerPage) {
            this.numPerPage = numPerPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
