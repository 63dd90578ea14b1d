/*
 * Holds a vehicle record that is linked to an application through applyId. Every value is a string
 * with a plain getter and setter, and no value is validated or converted.
 */
package com.daldetro.xd.model.request.business;

public class CusCarsInfo {

    private String id;
    private String applyId;
    /**
     * This flag is a String rather than a boolean, so whatever text the caller sets is passed
     * through unchanged.
     */
    private String isOperate;
    private String carType;
    /**
     * The date is kept as text, and no format is enforced here.
     */
    private String buyDate;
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

    public String getIsOperate() {
        return isOperate;
    }

    public void setIsOperate(String isOperate) {
        this.isOperate = isOperate;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }
}
