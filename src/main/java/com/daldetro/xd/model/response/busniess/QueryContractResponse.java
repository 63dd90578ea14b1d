/*
 * Holds one page of contract records as a response entity. The outer object carries a single
 * DataBean, which pairs paging counters with a list of RecordListBean rows. Every level is a plain
 * container with a getter and setter per field and no logic, so values come out exactly as they
 * were set, or at Java defaults when never set. Code and message live on the inherited HttpEntity
 * part, beside data.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/***
 *  项目合同展示
 */
public class QueryContractResponse extends HttpEntity {

    /**
     * Stays null until setData is called, so callers must check it before reading paging fields or
     * records.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and filled without any QueryContractResponse
     * instance.
     */
    public static class DataBean {

        /**
         * The six int counters are stored independently and nothing here derives one from another:
         * totalCount 45 with numPerPage 20 leaves pageCount at whatever was set, not 3, and an
         * unset counter reads 0.
         */
        private int endPageIndex;
        private int numPerPage;
        private int totalCount;
        private int beginPageIndex;
        private int currentPage;
        private int pageCount;
        /**
         * Null when never set, which a caller iterating the records must treat differently from an
         * empty list.
         */
        private List<RecordListBean> recordList;

        public int getEndPageIndex() {
            return endPageIndex;
        }

        public void setEndPageIndex(int endPageIndex) {
            this.endPageIndex = endPageIndex;
        }

        public int getNumPerPage() {
            return numPerPage;
        }

        public void setNumPerPage(int numPerPage) {
            this.numPerPage = numPerPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getBeginPageIndex() {
            return beginPageIndex;
        }

        public void setBeginPageIndex(int beginPageIndex) {
            this.beginPageIndex = beginPageIndex;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean's
         * contents.
         */
        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        /**
         * Keeps the caller's reference, so later edits to that list show up here.
         */
        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * One contract row with no validation: text fields may be null and numeric fields read 0
         * when absent.
         */
        public static class RecordListBean {

            private String repayWayTxt;
            private String proId;
            /**
             * An int, so it defaults to 0 when unset and cannot hold a fractional value.
             */
            private int ploanTerm;
            private String id;
            private String contNo;
            private String guarnTypeTxt;
            private String loanPurposeTxt;
            private String escrowAgencyTxt;
            private String contStateTxt;
            private String fullTenderFlagTxt;
            private String proType;
            private String emerTypeTxt;
            private String currencyTxt;
            /**
             * Kept as a raw long with no conversion in this class and defaults to 0, so any
             * formatting for display happens wherever it is read.
             */
            private long contSignDate;
            private String certTypeTxt;
            private String sexTxt;
            private String proTypeTxt;
            private String onlineLoanStateTxt;
            /**
             * A double, so decimal amounts such as 0.1 are stored only approximately, and sums or
             * comparisons of this value inherit that binary rounding.
             */
            private double contAmt;
            private String proCode;
            private String loanObjectTxt;

            public String getLoanObjectTxt() {
                return loanObjectTxt;
            }

            public void setLoanObjectTxt(String loanObjectTxt) {
                this.loanObjectTxt = loanObjectTxt;
            }

            public int getPloanTerm() {
                return ploanTerm;
            }

            public void setPloanTerm(int ploanTerm) {
                this.ploanTerm = ploanTerm;
            }

            public String getProCode() {
                return proCode;
            }

            public void setProCode(String proCode) {
                this.proCode = proCode;
            }

            public String getCurrencyTxt() {
                return currencyTxt;
            }

            public void setCurrencyTxt(String currencyTxt) {
                this.currencyTxt = currencyTxt;
            }

            public long getContSignDate() {
                return contSignDate;
            }

            public void setContSignDate(long contSignDate) {
                this.contSignDate = contSignDate;
            }

            public String getCertTypeTxt() {
                return certTypeTxt;
            }

            public void setCertTypeTxt(String certTypeTxt) {
                this.certTypeTxt = certTypeTxt;
            }

            public String getSexTxt() {
                return sexTxt;
            }

            public void setSexTxt(String sexTxt) {
                this.sexTxt = sexTxt;
            }

            public String getProTypeTxt() {
                return proTypeTxt;
            }

            public void setProTypeTxt(String proTypeTxt) {
                this.proTypeTxt = proTypeTxt;
            }

            public String getOnlineLoanStateTxt() {
                return onlineLoanStateTxt;
            }

            public void setOnlineLoanStateTxt(String onlineLoanStateTxt) {
                this.onlineLoanStateTxt = onlineLoanStateTxt;
            }

            public String getEscrowAgencyTxt() {
                return escrowAgencyTxt;
            }

            public void setEscrowAgencyTxt(String escrowAgencyTxt) {
                this.escrowAgencyTxt = escrowAgencyTxt;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getContStateTxt() {
                return contStateTxt;
            }

            public void setContStateTxt(String contStateTxt) {
                this.contStateTxt = contStateTxt;
            }

            public String getFullTenderFlagTxt() {
                return fullTenderFlagTxt;
            }

            public void setFullTenderFlagTxt(String fullTenderFlagTxt) {
                this.fullTenderFlagTxt = fullTenderFlagTxt;
            }

            public String getProType() {
                return proType;
            }

            public void setProType(String proType) {
                this.proType = proType;
            }

            public String getEmerTypeTxt() {
                return emerTypeTxt;
            }

            public void setEmerTypeTxt(String emerTypeTxt) {
                this.emerTypeTxt = emerTypeTxt;
            }

            public String getRepayWayTxt() {
                return repayWayTxt;
            }

            public void setRepayWayTxt(String repayWayTxt) {
                this.repayWayTxt = repayWayTxt;
            }

            /**
             * Returns the double unchanged; any rounding for display happens outside this class.
             */
            public double getContAmt() {
                return contAmt;
            }

            public void setContAmt(double contAmt) {
                this.contAmt = contAmt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }

            public String getGuarnTypeTxt() {
                return guarnTypeTxt;
            }

            public void setGuarnTypeTxt(String guarnTypeTxt) {
                this.guarnTypeTxt = guarnTypeTxt;
            }

            public String getLoanPurposeTxt() {
                return loanPurposeTxt;
            }

            public void setLoanPurposeTxt(String loanPurposeTxt) {
                this.loanPurposeTxt = loanPurposeTxt;
            }
        }
    }
}
