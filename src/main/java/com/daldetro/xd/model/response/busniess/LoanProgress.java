/*
 * Carries a loan progress response: a list of DataBean records, each a flat set of status codes
 * with their text, dates kept as strings, and amounts. All of it is set and read through direct
 * accessors with no logic. Unlike the records in LoanBills, these records don't implement
 * Serializable.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.math.BigDecimal;
import java.util.List;

public class LoanProgress extends HttpEntity {


    /**
     * Null until setData is called. The getter hands back this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Java gives field order no meaning, so declaring modeType ahead of the rest has no effect
         * on behaviour.
         */
        private String modeType;

        public String getModeType() {
            return modeType;
        }

        public void setModeType(String modeType) {
            this.modeType = modeType;
        }

        /**
         * Dates are stored as raw strings. Nothing here parses or validates them, so format
         * handling is up to the reader.
         */
        private String accDate;
        private String appDate;
        private String auditDate;
        private String busiState;
        private String busiStateTxt;
        /**
         * BigDecimal keeps the exact decimal value, so compare with compareTo rather than equals:
         * 100.0 and 100.00 are equal by compareTo but not by equals, because their scales are 1
         * and 2.
         */
        private BigDecimal contAmt;
        /**
         * An int holds only whole values from -2147483648 to 2147483647 and defaults to 0 when
         * unset. It is set independently of contAmt.
         */
        private int loanAmt;
        /**
         * Paired with loanProgressTxt. Each setter writes only its own field, so nothing keeps the
         * code and its text consistent.
         */
        private String loanProgress;
        private String loanProgressTxt;
        private String payoffDate;

        private String productOptional;
        private String productOptionalTxt;

        public BigDecimal getContAmt() {
            return contAmt;
        }

        public void setContAmt(BigDecimal contAmt) {
            this.contAmt = contAmt;
        }

        public String getLoanProgress() {
            return loanProgress;
        }

        public void setLoanProgress(String loanProgress) {
            this.loanProgress = loanProgress;
        }

        public String getLoanProgressTxt() {
            return loanProgressTxt;
        }

        public void setLoanProgressTxt(String loanProgressTxt) {
            this.loanProgressTxt = loanProgressTxt;
        }

        public String getAccDate() {
            return accDate;
        }

        public void setAccDate(String accDate) {
            this.accDate = accDate;
        }

        public String getAppDate() {
            return appDate;
        }

        public void setAppDate(String appDate) {
            this.appDate = appDate;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

        public String getBusiState() {
            return busiState;
        }

        public void setBusiState(String busiState) {
            this.busiState = busiState;
        }

        public String getBusiStateTxt() {
            return busiStateTxt;
        }

        public void setBusiStateTxt(String busiStateTxt) {
            this.busiStateTxt = busiStateTxt;
        }

        public int getLoanAmt() {
            return loanAmt;
        }

        public void setLoanAmt(int loanAmt) {
            this.loanAmt = loanAmt;
        }

        public String getPayoffDate() {
            return payoffDate;
        }

        public void setPayoffDate(String payoffDate) {
            this.payoffDate = payoffDate;
        }

        public String getProductOptional() {
            return productOptional;
        }

        public void setProductOptional(String productOptional) {
            this.productOptional = productOptional;
        }

        public String getProductOptionalTxt() {
            return productOptionalTxt;
        }

        public void setProductOptionalTxt(String productOptionalTxt) {
            this.productOptionalTxt = productOptionalTxt;
        }
    }
}
