/*
 * Carries the values of a loan request as strings: amount, term, per-term amount, organisation,
 * customer, product, mode and purpose. Each value has a plain getter and setter, and none of them
 * is validated or converted. Any parsing, formatting or checking of required fields is left to the
 * caller or to serialization, and unset fields stay null.
 */
package com.daldetro.xd.model.request;

public class CreditAwardingRequest {
    private String certCode;
    private String appOrgCode;
    private String appOrgName;
    /**
     * The amount is kept as text, so a value such as "5000.00" is stored and returned exactly as
     * it was set; the class does no arithmetic on it.
     */
    private String loanAmt;
    private String loanTerm;
    private String custId;
    private String intrMob;
    /**
     * Nothing here checks that the per-term amount is consistent with loanAmt and loanTerm. For
     * example, 5000 over 10 terms is not checked against "500".
     */
    private String eachTermAmt;
    private String insurancePlan;
    private String intrMobName;

    /**
     * These three values pass through as plain strings, like the rest of the class, and no set of
     * allowed values is enforced here.
     */
    private String productId;
    private String modeType;
    private String loanPurpose;


    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getAppOrgCode() {
        return appOrgCode;
    }

    public void setAppOrgCode(String appOrgCode) {
        this.appOrgCode = appOrgCode;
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

    public String getEachTermAmt() {
        return eachTermAmt;
    }

    public void setEachTermAmt(String eachTermAmt) {
        this.eachTermAmt = eachTermAmt;
    }

    public String getInsurancePlan() {
        return insurancePlan;
    }

    public void setInsurancePlan(String insurancePlan) {
        this.insurancePlan = insurancePlan;
    }
}
