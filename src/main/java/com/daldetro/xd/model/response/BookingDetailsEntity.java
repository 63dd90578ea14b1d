package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 预约单详情
 */
public class BookingDetailsEntity extends HttpEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        private String custName;
        private String mobile;
        private String certCode;
        private String loanAmt;
        private String bankCardNo;
        //推荐人手机号
        private String intrMob;
        private String province;
        private String city;
        private String county;
        private String currentAddress;
        //预约时间, 毫秒
        private long orderDate;
        private String orderState;

        public String getId() {
            return id;
        }

        public String getCustName() {
            return custName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCertCode() {
            return certCode;
        }

        public String getLoanAmt() {
            return loanAmt;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getIntrMob() {
            return intrMob;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getCurrentAddress() {
            return currentAddress;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public String getOrderState() {
            return orderState;
        }
    }
}
