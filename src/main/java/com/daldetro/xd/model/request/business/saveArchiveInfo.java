/*
 * Holds the details of one stored file for an application: the application id, a type string, a
 * full path and a creation time. Each value has a plain getter and setter.
 */
package com.daldetro.xd.model.request.business;

public class saveArchiveInfo {
    private String applyInfoId;
    private String arcType;
    /**
     * The path is stored as given; its existence and format are not checked here.
     */
    private String arcFullPath;
    /**
     * This is the only primitive field, so an unset createDate reads as 0 rather than null. No
     * unit is applied or converted here.
     */
    private long createDate;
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

    public String getApplyInfoId() {
        return applyInfoId;
    }

    public void setApplyInfoId(String applyInfoId) {
        this.applyInfoId = applyInfoId;
    }

    public String getArcFullPath() {
        return arcFullPath;
    }

    public void setArcFullPath(String arcFullPath) {
        this.arcFullPath = arcFullPath;
    }

    public String getArcType() {
        return arcType;
    }

    public void setArcType(String arcType) {
        this.arcType = arcType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
