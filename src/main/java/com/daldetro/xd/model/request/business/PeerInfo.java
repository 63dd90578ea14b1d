/*
 * Holds a loan record that is linked to an application through applyId. Every value is a string
 * with a plain getter and setter. The only special case is the pay-day field, whose serialized key
 * is fixed by an annotation. Amounts, dates and periods are passed through as text without any
 * checks.
 */
package com.daldetro.xd.model.request.business;

import com.google.gson.annotations.SerializedName;

public class PeerInfo {

    private String id;
    private String applyId;
    private String interBank;
    private String loanPro;
    private String loanTotalAmt;
    private String loanEffectDate;
    private String loanPeriod;
    /**
     * With this annotation, Gson reads and writes this field under the key "eachPayDay" with a
     * capital D, while the Java field and its accessors use eachPayday. Renaming the field does
     * not change the key as long as the annotation stays.
     */
    @SerializedName("eachPayDay")
    private String eachPayday;
    /**
     * Nothing here checks that the repayment amount matches loanTotalAmt divided over loanPeriod.
     */
    private String repayAmt;
    private String productOptional;

    public String getProductOptional() {
        return productOptional;
    }

    public void setProductOptional(String productOptional) {
        this.productOptional = productOptional;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getInterBank() {
        return interBank;
    }

    public void setInterBank(String interBank) {
        this.interBank = interBank;
    }

    public String getLoanPro() {
        return loanPro;
    }

    public void setLoanPro(String loanPro) {
        this.loanPro = loanPro;
    }

    public String getLoanTotalAmt() {
        return loanTotalAmt;
    }

    public void setLoanTotalAmt(String loanTotalAmt) {
        this.loanTotalAmt = loanTotalAmt;
    }

    public String getLoanEffectDate() {
        return loanEffectDate;
    }

    public void setLoanEffectDate(String loanEffectDate) {
        this.loanEffectDate = loanEffectDate;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    /**
     * The getter and setter follow the Java field name; only the serialized key is different.
     */
    public String getEachPayday() {
        return eachPayday;
    }

    public void setEachPayday(String eachPayday) {
        this.eachPayday = eachPayday;
    }

    public String getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(String repayAmt) {
        this.repayAmt = repayAmt;
    }
}
