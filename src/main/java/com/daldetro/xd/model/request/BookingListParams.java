/*
 * Holds two query strings and a nested paging holder for a list request, with getters, setters and
 * a toString that includes the paging values. The paging holder is created together with the outer
 * object, so getPageParam returns a usable instance unless setPageParam has replaced it with null.
 */
package com.daldetro.xd.model.request;

public class BookingListParams {

    public String certCode;
    public String sourceFrom;
    public PageParam pageParam = new PageParam();

    @Override
    public String toString() {
        // Unset strings print as null, and the nested value is printed through PageParam.toString.
        return "BookingListParams{" +
                "certCode='" + certCode + '\'' +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", pageParam=" + pageParam +
                '}';
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public PageParam getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParam pageParam) {
        this.pageParam = pageParam;
    }

    /**
     * This is a non-static inner class, so a new instance needs an outer object, as in outer.new
     * PageParam(). Both counters start at 0 until they are set.
     */
    public class PageParam {

        public int pageNum;
        public int numPerPage;

        @Override
        public String toString() {
            return "QueryContractParam{" +
                    "pageNum=" + pageNum +
                    ", numPerPage=" + numPerPage +
                    '}';
        }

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
}
