/*
 * Holds a contract-query response: a list of DataBean records. Each record gives a contract's
 * identifiers, file paths, customer details and a creation time, read and written only through
 * one-line accessors with no checks.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

public class QueryContEsp extends HttpEntity {


    /**
     * Null until setData is called. getData returns this same reference, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This and origContFileSavePath are independent strings. Nothing here checks or resolves
         * either as a file path.
         */
        private String signContFileSavePath;

        public String getSignContFileSavePath() {
            return signContFileSavePath;
        }

        public void setSignContFileSavePath(String signContFileSavePath) {
            this.signContFileSavePath = signContFileSavePath;
        }

        private String certCode;
        private String contDocNum;
        private String contName;
        private String custName;
        /**
         * The accessors are named getESSysContId and setESSysContId. JavaBeans decapitalization
         * keeps a name whose first two letters are capitals as it is, so they map to the property
         * ESSysContId, not the field name eSSysContId. A tool that binds by accessor and one that
         * binds by field therefore see different names.
         */
        private String eSSysContId;
        private String id;
        private String mainContId;
        private String certType;
        private String origContFileSavePath;
        /**
         * Raw long that reads 0 when unset. No unit or time zone is attached here.
         */
        private long creatorDate;
        private String custMobile;

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getOrigContFileSavePath() {
            return origContFileSavePath;
        }

        public void setOrigContFileSavePath(String origContFileSavePath) {
            this.origContFileSavePath = origContFileSavePath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContDocNum() {
            return contDocNum;
        }

        public void setContDocNum(String contDocNum) {
            this.contDocNum = contDocNum;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public String getContName() {
            return contName;
        }

        public void setContName(String contName) {
            this.contName = contName;
        }

        public String getMainContId() {
            return mainContId;
        }

        public void setMainContId(String mainContId) {
            this.mainContId = mainContId;
        }

        public long getCreatorDate() {
            return creatorDate;
        }

        public void setCreatorDate(long creatorDate) {
            this.creatorDate = creatorDate;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getESSysContId() {
            return eSSysContId;
        }

        public void setESSysContId(String eSSysContId) {
            this.eSSysContId = eSSysContId;
        }

        public String getCustMobile() {
            return custMobile;
        }

        public void setCustMobile(String custMobile) {
            this.custMobile = custMobile;
        }
    }
}
