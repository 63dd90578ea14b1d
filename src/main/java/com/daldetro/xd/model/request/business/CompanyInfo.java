/*
 * Holds a workplace record that is linked to an application through applyId. Every value is a
 * string with a plain getter and setter. Nothing is checked or converted, so the average salary is
 * stored exactly as it was given, for example "8000", and unset fields stay null.
 */
package com.daldetro.xd.model.request.business;

public class CompanyInfo {

    private String id;
    private String applyId;
    private String workName;
    private String workSign;
    private String workTel;
    /**
     * The amount is kept as text; any parsing into a number has to happen outside this class.
     */
    private String avgSalaryAmt;
    /**
     * This is a free string with no link to the other fields of the record.
     */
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

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkSign() {
        return workSign;
    }

    public void setWorkSign(String workSign) {
        this.workSign = workSign;
    }

    public String getWorkTel() {
        return workTel;
    }

    public void setWorkTel(String workTel) {
        this.workTel = workTel;
    }

    public String getAvgSalaryAmt() {
        return avgSalaryAmt;
    }

    public void setAvgSalaryAmt(String avgSalaryAmt) {
        this.avgSalaryAmt = avgSalaryAmt;
    }
}
