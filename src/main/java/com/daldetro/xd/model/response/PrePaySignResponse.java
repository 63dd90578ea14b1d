/*
 * Holds the reply to a pre-sign request as a DataBean of three String values, plus a status flag
 * and an untyped stackTrace. Each value is reached only through plain getters and setters. No
 * setter checks or converts its argument, so nulls pass straight through.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 预先签订三方合同
 */
public class PrePaySignResponse extends HttpEntity {

    private DataBean data;
    /**
     * Typed as Object, so any value, structured or not, can be stored without a cast; readers must
     * check its runtime type before using it.
     */
    private Object stackTrace;
    /**
     * A primitive, so a reply that never sets it reads false rather than null.
     */
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        private String orderNo;
        private String signFlag;
        private String succFlag;

        public String getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(String signFlag) {
            this.signFlag = signFlag;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSuccFlag() {
            return succFlag;
        }

        public void setSuccFlag(String succFlag) {
            this.succFlag = succFlag;
        }
    }
}
