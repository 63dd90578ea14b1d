/*
 * Wraps a response whose data holds an inner Data object with account, search_id, token and five
 * authorization flags, all stored as strings. The data field is created eagerly, so getData
 * returns a non-null object unless someone sets null.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 授权状态信息接口
 */
public class AuthStateReponse extends HttpEntity {

    /**
     * The field is public as well as wrapped by accessors, so code may assign it directly and
     * bypass setData.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so creating one with new outside this class needs an
     * enclosing instance, written as response.new Data().
     */
    public class Data {

        private String account;
        private String search_id;
        private String token;
        /**
         * 融360授权
         */
        private String isAuthRong360;
        /**
         * 运营商授权
         */
        private String isAuthCarrier;
        /**
         * 网银授权
         */
        private String isAuthBank;
        /**
         * 社保授权
         */
        private String isAuthsocial;
        /**
         * 公积金授权
         */
        private String isAuthFund;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        /**
         * The accessor names keep the underscore of search_id, so the getter is getSearch_id
         * rather than getSearchId.
         */
        public String getSearch_id() {
            return search_id;
        }

        public void setSearch_id(String search_id) {
            this.search_id = search_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * The five isAuth flags are Strings, not booleans. This class assigns them no value, so
         * their accepted values are set by whatever fills them.
         */
        public String getIsAuthRong360() {
            return isAuthRong360;
        }

        public void setIsAuthRong360(String isAuthRong360) {
            this.isAuthRong360 = isAuthRong360;
        }

        public String getIsAuthCarrier() {
            return isAuthCarrier;
        }

        public void setIsAuthCarrier(String isAuthCarrier) {
            this.isAuthCarrier = isAuthCarrier;
        }

        public String getIsAuthBank() {
            return isAuthBank;
        }

        public void setIsAuthBank(String isAuthBank) {
            this.isAuthBank = isAuthBank;
        }

        public String getIsAuthsocial() {
            return isAuthsocial;
        }

        public void setIsAuthsocial(String isAuthsocial) {
            this.isAuthsocial = isAuthsocial;
        }

        public String getIsAuthFund() {
            return isAuthFund;
        }

        public void setIsAuthFund(String isAuthFund) {
            this.isAuthFund = isAuthFund;
        }
    }
}
