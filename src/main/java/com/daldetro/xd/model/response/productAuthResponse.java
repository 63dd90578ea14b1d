package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 产品要求的授权项, 每项带本客户是否已授权 (authState 1 已授权, 0 未授权)
 */
public class productAuthResponse extends HttpEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String authCode;
        private String authName;
        private int must;
        private String authState;

        public String getAuthCode() {
            return authCode;
        }

        public String getAuthName() {
            return authName;
        }

        public int getMust() {
            return must;
        }

        public String getAuthState() {
            return authState;
        }
    }
}
