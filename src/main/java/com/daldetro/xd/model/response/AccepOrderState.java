package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 预约状态查询
 */
public class AccepOrderState extends HttpEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        //是否首次预约
        private boolean isAccepOrder;
        //是否可以提交预约
        private boolean isAccepOrderSubmit;

        public boolean getIsAccepOrder() {
            return isAccepOrder;
        }

        public void setIsAccepOrder(boolean isAccepOrder) {
            this.isAccepOrder = isAccepOrder;
        }

        public boolean getIsAccepOrderSubmit() {
            return isAccepOrderSubmit;
        }

        public void setIsAccepOrderSubmit(boolean isAccepOrderSubmit) {
            this.isAccepOrderSubmit = isAccepOrderSubmit;
        }
    }
}
