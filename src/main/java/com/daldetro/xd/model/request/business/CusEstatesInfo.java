package com.daldetro.xd.model.request.business;

/**
 * 房产信息, 以列表提交. buyDate 为毫秒时间戳的文本.
 */
public class CusEstatesInfo {

    private String id;
    private String applyId;
    private String estateType;
    private String buyDate;
    private String productOptional;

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

    public String getEstateType() {
        return estateType;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getProductOptional() {
        return productOptional;
    }

    public void setProductOptional(String productOptional) {
        this.productOptional = productOptional;
    }
}
