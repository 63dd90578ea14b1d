package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 授信申请列表
 */
public class AuthCreditList extends HttpEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String custName;
        private String loanAmt;
        //创建时间, 毫秒时间戳的文本
        private String createDate;
        //授信状态: 0 审核中, 1 成功, 2 失败, 3 结束
        private String authCreditState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getLoanAmt() {
            return loanAmt;
        }

        public void setLoanAmt(String loanAmt) {
            this.loanAmt = loanAmt;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getAuthCreditState() {
            return authCreditState;
        }

        public void setAuthCreditState(String authCreditState) {
            this.authCreditState = authCreditState;
        }
    }
}
