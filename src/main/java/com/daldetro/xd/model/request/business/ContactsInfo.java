package com.daldetro.xd.model.request.business;

/**
 * 联系人信息, 以列表提交. 类型与关系为选择器里的编码.
 */
public class ContactsInfo {

    private String id;
    private String applyId;
    private String contactName;
    private String mobile;
    private String contactType;
    private String relationship;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getProductOptional() {
        return productOptional;
    }

    public void setProductOptional(String productOptional) {
        this.productOptional = productOptional;
    }
}
