/*
 * Holds one contract's details as a DataBean: mostly String fields, one int term, a list of
 * ContRepayPlansBean rows and a list of ContEspContBasicInfoBean entries. Every class is a passive
 * holder: getters return fields as stored and setters assign without checks. Both nested list
 * types are static, so rows can be built without an enclosing instance. Amounts and dates are
 * Strings, so any arithmetic or ordering on them needs parsing by the caller.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

public class ContractDetail extends HttpEntity {

    /**
     * Null until set, so callers must check it before reading any contract field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The contract amount is kept as text, not a number; adding or comparing amounts means
         * parsing it first, and an unparseable value is stored as is.
         */
        private String contAmt;
        private String contStateTxt;
        private String guarnTypeTxt;
        private String proTypeTxt;
        private String onlineLoanStateTxt;
        /**
         * proType and proTypeTxt are separate fields; setting one never changes the other, so they
         * can disagree.
         */
        private String proType;
        private String proCode;
        /**
         * The Txt-suffixed fields are text as received; no code here maps them to or from codes.
         */
        private String escrowAgencyTxt;
        private String emerTypeTxt;
        private String loanObjectTxt;
        private String currencyTxt;
        private String id;
        private String repayWayTxt;
        private String contNo;
        /**
         * The only numeric field in DataBean, a primitive int that reads 0 when never set.
         */
        private int ploanTerm;
        /**
         * A String date, so sorting by it compares text, not time, unless the caller parses it.
         */
        private String contSignDate;
        private String loanPurposeTxt;
        private String fullTenderFlagTxt;
        private String certTypeTxt;
        /**
         * proId, proCode and id are three separate String identifiers, with no relation enforced
         * among them.
         */
        private String proId;
        private String sexTxt;
        //电子合同
        List<ContEspContBasicInfoBean> contEspContBasicInfos;


        /**
         * Null until set; an empty list and a missing list are distinct, and both need handling.
         */
        private List<ContRepayPlansBean> contRepayPlans;

        /**
         * contEspContBasicInfos has no access modifier, so classes in this package may read or
         * replace it directly, bypassing this getter and its setter.
         */
        public List<ContEspContBasicInfoBean> getContEspContBasicInfos() {
            return contEspContBasicInfos;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * the getter.
         */
        public void setContEspContBasicInfos(List<ContEspContBasicInfoBean> contEspContBasicInfos) {
            this.contEspContBasicInfos = contEspContBasicInfos;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getSexTxt() {
            return sexTxt;
        }

        public void setSexTxt(String sexTxt) {
            this.sexTxt = sexTxt;
        }

        public String getContAmt() {
            return contAmt;
        }

        public void setContAmt(String contAmt) {
            this.contAmt = contAmt;
        }

        public String getContStateTxt() {
            return contStateTxt;
        }

        public void setContStateTxt(String contStateTxt) {
            this.contStateTxt = contStateTxt;
        }

        public String getGuarnTypeTxt() {
            return guarnTypeTxt;
        }

        public void setGuarnTypeTxt(String guarnTypeTxt) {
            this.guarnTypeTxt = guarnTypeTxt;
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

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getEscrowAgencyTxt() {
            return escrowAgencyTxt;
        }

        public void setEscrowAgencyTxt(String escrowAgencyTxt) {
            this.escrowAgencyTxt = escrowAgencyTxt;
        }

        public String getEmerTypeTxt() {
            return emerTypeTxt;
        }

        public void setEmerTypeTxt(String emerTypeTxt) {
            this.emerTypeTxt = emerTypeTxt;
        }

        public String getLoanObjectTxt() {
            return loanObjectTxt;
        }

        public void setLoanObjectTxt(String loanObjectTxt) {
            this.loanObjectTxt = loanObjectTxt;
        }

        public String getCurrencyTxt() {
            return currencyTxt;
        }

        public void setCurrencyTxt(String currencyTxt) {
            this.currencyTxt = currencyTxt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRepayWayTxt() {
            return repayWayTxt;
        }

        public void setRepayWayTxt(String repayWayTxt) {
            this.repayWayTxt = repayWayTxt;
        }

        public String getContNo() {
            return contNo;
        }

        public void setContNo(String contNo) {
            this.contNo = contNo;
        }

        public int getPloanTerm() {
            return ploanTerm;
        }

        public void setPloanTerm(int ploanTerm) {
            this.ploanTerm = ploanTerm;
        }

        public String getContSignDate() {
            return contSignDate;
        }

        public void setContSignDate(String contSignDate) {
            this.contSignDate = contSignDate;
        }

        public String getLoanPurposeTxt() {
            return loanPurposeTxt;
        }

        public void setLoanPurposeTxt(String loanPurposeTxt) {
            this.loanPurposeTxt = loanPurposeTxt;
        }

        public String getFullTenderFlagTxt() {
            return fullTenderFlagTxt;
        }

        public void setFullTenderFlagTxt(String fullTenderFlagTxt) {
            this.fullTenderFlagTxt = fullTenderFlagTxt;
        }

        public String getCertTypeTxt() {
            return certTypeTxt;
        }

        public void setCertTypeTxt(String certTypeTxt) {
            this.certTypeTxt = certTypeTxt;
        }

        public List<ContRepayPlansBean> getContRepayPlans() {
            return contRepayPlans;
        }

        public void setContRepayPlans(List<ContRepayPlansBean> contRepayPlans) {
            this.contRepayPlans = contRepayPlans;
        }

        /**
         * One row of the repayment plan; nothing ties period numbers to list order or prevents
         * duplicate periods.
         */
        public static class ContRepayPlansBean {

            /**
             * The per-term amount is kept as text, like contAmt, so summing terms needs parsing;
             * the sum is not checked against contAmt.
             */
            private String eachTermAmt;
            private String repayDate;
            /**
             * A primitive int, so a row missing it reads 0.
             */
            private int period;

            public String getEachTermAmt() {
                return eachTermAmt;
            }

            public void setEachTermAmt(String eachTermAmt) {
                this.eachTermAmt = eachTermAmt;
            }

            public String getRepayDate() {
                return repayDate;
            }

            public void setRepayDate(String repayDate) {
                this.repayDate = repayDate;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }
        }

        /**
         * Holds a name, an id and two separate path strings for one entry in
         * contEspContBasicInfos.
         */
        public static class ContEspContBasicInfoBean {

            private String contName;
            /**
             * A String id, so compare it with equals, not ==.
             */
            private String id;
            /**
             * signContFileSavePath and origContFileSavePath are independent; either may be null
             * while the other is set, so check each before use.
             */
            private String signContFileSavePath;
            private String origContFileSavePath;

            public String getSignContFileSavePath() {
                return signContFileSavePath;
            }

            public void setSignContFileSavePath(String signContFileSavePath) {
                this.signContFileSavePath = signContFileSavePath;
            }

            public String getOrigContFileSavePath() {
                return origContFileSavePath;
            }

            public void setOrigContFileSavePath(String origContFileSavePath) {
                this.origContFileSavePath = origContFileSavePath;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContName() {
                return contName;
            }

            public void setContName(String contName) {
                this.contName = contName;
            }
        }
    }
}
