/*
 * Wraps a Data object of seven String fields, reached through getters and setters that store and
 * return values unchanged. The flags are Strings rather than booleans, so what they mean depends
 * entirely on the text the caller puts in.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

public class CertiInfoReponse extends HttpEntity {

    /**
     * Created eagerly, so getData returns a usable object until setData is called with null.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data keeps a reference to its enclosing CertiInfoReponse.
     * It can only be built from one, as outer.new Data().
     */
    public class Data {
        private String bankCardNo;
        private String isOcrVerify;
        private String isPassVerify;
        private String bankCardVerify;
        private String isTdAuth;
        private String tdBlackBox;
        private String tdClientType;

        public String getIsOcrVerify() {
            return isOcrVerify;
        }

        public String getIsTdAuth() {
            return isTdAuth;
        }

        public void setIsTdAuth(String isTdAuth) {
            this.isTdAuth = isTdAuth;
        }

        public String getTdBlackBox() {
            return tdBlackBox;
        }

        public void setTdBlackBox(String tdBlackBox) {
            this.tdBlackBox = tdBlackBox;
        }

        public String getTdClientType() {
            return tdClientType;
        }

        public void setTdClientType(String tdClientType) {
            this.tdClientType = tdClientType;
        }

        /**
         * The parameter name differs from the field, so the bare assignment targets the field
         * without needing this.
         */
        public void setIsOcrVerify(String ocrVerify) {
            isOcrVerify = ocrVerify;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getIsPassVerify() {
            return isPassVerify;
        }

        public void setIsPassVerify(String isPassVerify) {
            this.isPassVerify = isPassVerify;
        }

        public String getBankCardVerify() {
            return bankCardVerify;
        }

        public void setBankCardVerify(String bankCardVerify) {
            this.bankCardVerify = bankCardVerify;
        }
    }



}
