/*
 * Holds the payload of a credit-authorization detail response. The outer class adds one data field
 * to HttpEntity, and the nested DataBean is a flat record of fields with plain getters and
 * setters. Nothing here computes, converts or validates a value; each accessor returns exactly
 * what was stored. Every DataBean member is a String except jxlExpiredTime, which is typed Object.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

public class AuthCreditDetail extends HttpEntity {


    /**
     * This field is never initialized, so it is null until setData runs or a mapper fills it.
     * Calling a method on getData() before that throws NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean reference itself, not a copy, so changes made through it are
     * seen by everything holding this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which puts the response back into its initial empty state.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static nested, so it can be built with new AuthCreditDetail.DataBean() without
     * an outer instance. It has only the default constructor.
     */
    public static class DataBean {

        private String accountCode;
        private String applyNo;
        private String authCreditState;
        private String certCode;
        private String createDate;
        private String custId;
        private String custName;
        /**
         * Amounts and terms such as eachTermAmt, loanAmt and loanTerm are held as text. Any
         * arithmetic needs a parse step outside this class, and that step has to handle null and
         * non-numeric strings.
         */
        private String eachTermAmt;
        private String faceSignInfo;
        private String id;
        private String insurancePlan;
        private String intrMob;
        private String intrMobName;
        /**
         * This field is typed Object rather than String, so its runtime type is whatever was
         * stored. Check with instanceof before casting.
         */
        private Object jxlExpiredTime;
        private String jxlToken;
        private String loanAmt;
        private String loanTerm;
        private String mobile;
        private String appOrgCode;
        private String appOrgName;

        /**
         * Each Txt field is a separate string from its counterpart (insurancePlan,
         * authCreditState, loanPurpose). Setting one never updates the other, so both must be set
         * together to stay consistent.
         */
        private String insurancePlanTxt;

        private String authCreditStateTxt;

        private String loanPurpose;

        private String loanPurposeTxt;

        public String getModeType() {
            return modeType;
        }

        public void setModeType(String modeType) {
            this.modeType = modeType;
        }

        /**
         * The field is declared below its accessors. Java allows this because instance fields are
         * visible to every method of the class, whatever their textual order.
         */
        private String modeType;

        public String getLoanPurposeTxt() {
            return loanPurposeTxt;
        }

        public void setLoanPurposeTxt(String loanPurposeTxt) {
            this.loanPurposeTxt = loanPurposeTxt;
        }

        public String getLoanPurpose() {
            return loanPurpose;
        }

        public void setLoanPurpose(String loanPurpose) {
            this.loanPurpose = loanPurpose;
        }

        public String getAppOrgName() {
            return appOrgName;
        }

        public void setAppOrgName(String appOrgName) {
            this.appOrgName = appOrgName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getEachTermAmt() {
            return eachTermAmt;
        }

        public void setEachTermAmt(String eachTermAmt) {
            this.eachTermAmt = eachTermAmt;
        }

        public String getLoanAmt() {
            return loanAmt;
        }

        public void setLoanAmt(String loanAmt) {
            this.loanAmt = loanAmt;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public String getInsurancePlanTxt() {
            return insurancePlanTxt;
        }

        public void setInsurancePlanTxt(String insurancePlanTxt) {
            this.insurancePlanTxt = insurancePlanTxt;
        }

        public String getAuthCreditStateTxt() {
            return authCreditStateTxt;
        }

        public void setAuthCreditStateTxt(String authCreditStateTxt) {
            this.authCreditStateTxt = authCreditStateTxt;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getApplyNo() {
            return applyNo;
        }

        public void setApplyNo(String applyNo) {
            this.applyNo = applyNo;
        }

        public String getAuthCreditState() {
            return authCreditState;
        }

        public void setAuthCreditState(String authCreditState) {
            this.authCreditState = authCreditState;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustName() {
            return custName;
        }

        /**
         * This field sits between the custName getter and its setter, so the custName pair is
         * split across this block; the setter appears further down.
         */
        private String searchId;

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public String getTdBlackBox() {
            return tdBlackBox;
        }

        public void setTdBlackBox(String tdBlackBox) {
            this.tdBlackBox = tdBlackBox;
        }


        public String getTranId() {
            return tranId;
        }

        public void setTranId(String tranId) {
            this.tranId = tranId;
        }

        public String getTdClientType() {
            return tdClientType;
        }

        public void setTdClientType(String tdClientType) {
            this.tdClientType = tdClientType;
        }

        private String tdBlackBox;

        private String tranId;

        private String tdClientType;


        /**
         * The matching getter is well above, just before the searchId block.
         */
        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getFaceSignInfo() {
            return faceSignInfo;
        }

        public void setFaceSignInfo(String faceSignInfo) {
            this.faceSignInfo = faceSignInfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsurancePlan() {
            return insurancePlan;
        }

        public void setInsurancePlan(String insurancePlan) {
            this.insurancePlan = insurancePlan;
        }

        public String getIntrMob() {
            return intrMob;
        }

        public void setIntrMob(String intrMob) {
            this.intrMob = intrMob;
        }

        public String getIntrMobName() {
            return intrMobName;
        }

        public void setIntrMobName(String intrMobName) {
            this.intrMobName = intrMobName;
        }

        /**
         * Returns whatever object was stored, possibly null. The declared type gives no guarantee
         * of a date, number or any other kind.
         */
        public Object getJxlExpiredTime() {
            return jxlExpiredTime;
        }

        public void setJxlExpiredTime(Object jxlExpiredTime) {
            this.jxlExpiredTime = jxlExpiredTime;
        }

        public String getJxlToken() {
            return jxlToken;
        }

        public void setJxlToken(String jxlToken) {
            this.jxlToken = jxlToken;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAppOrgCode() {
            return appOrgCode;
        }

        public void setAppOrgCode(String appOrgCode) {
            this.appOrgCode = appOrgCode;
        }
    }
}
