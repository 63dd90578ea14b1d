package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 银行卡鉴权. bankCardVerify: "0" 成功, "1" 信息不符, "2" 失败.
 */
public class BankCardVerifyResponse extends HttpEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bankCardVerify;
        private String cardNo;
        private String flag;
        private String callbackId;

        public String getBankCardVerify() {
            return bankCardVerify;
        }

        public void setBankCardVerify(String bankCardVerify) {
            this.bankCardVerify = bankCardVerify;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCallbackId() {
            return callbackId;
        }

        public void setCallbackId(String callbackId) {
            this.callbackId = callbackId;
        }
    }
}
