/*
 * Holds an insurance record that is linked to an application through applyId. Every value is a
 * string with a plain getter and setter. The class implements Serializable so that instances can
 * go through Java serialization, for example when they are placed in a Bundle or an Intent, and
 * every field is a String, which is serializable itself.
 */
package com.daldetro.xd.model.request.business;

import java.io.Serializable;

public class WarrantyInfo implements Serializable {

    /**
     * The fixed id keeps serialized instances readable after compatible field changes. Changing
     * this value makes data written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7247714666080613513L;
    private String id;
    private String applyId;
    private String insurCompanyName;    // 保险公司名称
    private String insurType;      // 保险类型
    private String insurEffectDate;      //保险生效日期
    private String insurPayway;    // 保险付款方式
    private String payPeriod;   // 缴费时间
    /**
     * The per-period amount and the total amount are independent strings. Nothing here checks that
     * the total equals the per-period amount times the number of periods.
     */
    private String eachPayamt;   // 每期缴费金额
    private String totalPayamt;   // 总计缴费金额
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

    public String getInsurCompanyName() {
        return insurCompanyName;
    }

    public void setInsurCompanyName(String insurCompanyName) {
        this.insurCompanyName = insurCompanyName;
    }

    public String getInsurType() {
        return insurType;
    }

    public void setInsurType(String insurType) {
        this.insurType = insurType;
    }

    public String getInsurEffectDate() {
        return insurEffectDate;
    }

    public void setInsurEffectDate(String insurEffectDate) {
        this.insurEffectDate = insurEffectDate;
    }

    public String getInsurPayway() {
        return insurPayway;
    }

    public void setInsurPayway(String insurPayway) {
        this.insurPayway = insurPayway;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public String getEachPayamt() {
        return eachPayamt;
    }

    public void setEachPayamt(String eachPayamt) {
        this.eachPayamt = eachPayamt;
    }

    public String getTotalPayamt() {
        return totalPayamt;
    }

    public void setTotalPayamt(String totalPayamt) {
        this.totalPayamt = totalPayamt;
    }
}
