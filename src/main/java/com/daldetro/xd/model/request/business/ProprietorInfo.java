/*
 * Holds a business-owner record that is linked to an application through applyId. Every value is a
 * string with a plain getter and setter. Counts, shares, rent, capital and dates are all kept as
 * text, so any parsing, unit handling or range checks happen outside this class, and unset fields
 * stay null.
 */
package com.daldetro.xd.model.request.business;

public class ProprietorInfo {

    private String id;
    private String applyId; //  申请ID
    private String compType; // 企业类型
    /**
     * The average headcount is a string rather than an int, so a value like "12" passes through
     * without being parsed and a non-numeric value is not rejected.
     */
    private String empNumber;    //近一个月员工平均人数
    private String comPegDate;// 企业成立日期
    /**
     * The share is stored in whatever form the caller gives it, for example "30" or "30%". Nothing
     * here normalises it into a single form.
     */
    private String proShare;     //主要产品份额(占比)
    private String busiPlace;   // 经营场所
    /**
     * The monthly rent and the registered capital are kept as text. No currency or scale is
     * attached here.
     */
    private String monthRentAmt;   //月租金
    private String regCapitalAmt;   // 注册资本
    /**
     * The licence code is stored as given; its length and format are not checked.
     */
    private String busiLicenceCode;// 经营许可证编码
    private String projectManage;  // 所获项目/经营管理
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

    public String getCompType() {
        return compType;
    }

    public void setCompType(String compType) {
        this.compType = compType;
    }

    public String getEmpNumber() {
        return empNumber;
    }

    public void setEmpNumber(String empNumber) {
        this.empNumber = empNumber;
    }

    public String getComPegDate() {
        return comPegDate;
    }

    public void setComPegDate(String comPegDate) {
        this.comPegDate = comPegDate;
    }

    public String getProShare() {
        return proShare;
    }

    public void setProShare(String proShare) {
        this.proShare = proShare;
    }

    public String getBusiPlace() {
        return busiPlace;
    }

    public void setBusiPlace(String busiPlace) {
        this.busiPlace = busiPlace;
    }

    public String getMonthRentAmt() {
        return monthRentAmt;
    }

    public void setMonthRentAmt(String monthRentAmt) {
        this.monthRentAmt = monthRentAmt;
    }

    public String getRegCapitalAmt() {
        return regCapitalAmt;
    }

    public void setRegCapitalAmt(String regCapitalAmt) {
        this.regCapitalAmt = regCapitalAmt;
    }

    public String getBusiLicenceCode() {
        return busiLicenceCode;
    }

    public void setBusiLicenceCode(String busiLicenceCode) {
        this.busiLicenceCode = busiLicenceCode;
    }

    public String getProjectManage() {
        return projectManage;
    }

    public void setProjectManage(String projectManage) {
        this.projectManage = projectManage;
    }
}
