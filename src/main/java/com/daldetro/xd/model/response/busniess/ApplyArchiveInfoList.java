/*
 * Wraps a list of DataBean records. Each record describes one archive item tied to an apply info
 * id, with type, subtype, subtype order, full path, and creator and modifier codes. The wrapper
 * and every record are plain holders: getters return fields as stored and setters assign without
 * checks. Nulls, duplicates and empty strings therefore pass through unchanged.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

public class ApplyArchiveInfoList extends HttpEntity {

    /**
     * Null until set; an empty list and a missing one are different states, and callers must
     * handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String applyInfoId;
        private String arcFullPath;
        private String arcSubType;
        /**
         * A primitive int, so a record that never sets it reads 0, the same as one explicitly
         * given 0.
         */
        private int arcSubTypeOrder;
        private String arcType;
        /**
         * Held as a long while modifierDate is an Object, so the two dates are read differently;
         * an unset createDate reads 0.
         */
        private long createDate;
        private String creatorCode;
        private String creatorOrgCode;
        /**
         * The record id is a String here, unlike the long id in ProductEntity's rows, so compare
         * it with equals rather than ==.
         */
        private String id;
        private String modifierCode;
        /**
         * Typed as Object, so it may hold null or a value of any shape; callers must test its type
         * before use.
         */
        private Object modifierDate;
        private String modifierOrgCode;
        private String remark;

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

        public String getArcSubType() {
            return arcSubType;
        }

        public void setArcSubType(String arcSubType) {
            this.arcSubType = arcSubType;
        }

        public int getArcSubTypeOrder() {
            return arcSubTypeOrder;
        }

        public void setArcSubTypeOrder(int arcSubTypeOrder) {
            this.arcSubTypeOrder = arcSubTypeOrder;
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

        public String getCreatorCode() {
            return creatorCode;
        }

        public void setCreatorCode(String creatorCode) {
            this.creatorCode = creatorCode;
        }

        public String getCreatorOrgCode() {
            return creatorOrgCode;
        }

        public void setCreatorOrgCode(String creatorOrgCode) {
            this.creatorOrgCode = creatorOrgCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModifierCode() {
            return modifierCode;
        }

        public void setModifierCode(String modifierCode) {
            this.modifierCode = modifierCode;
        }

        public Object getModifierDate() {
            return modifierDate;
        }

        public void setModifierDate(Object modifierDate) {
            this.modifierDate = modifierDate;
        }

        public String getModifierOrgCode() {
            return modifierOrgCode;
        }

        public void setModifierOrgCode(String modifierOrgCode) {
            this.modifierOrgCode = modifierOrgCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
