/*
 * Carries a list of user records as a response entity, together with a boolean status flag and an
 * untyped stackTrace value, beside the inherited HttpEntity fields. Each DataBean is one user row
 * built from plain getter and setter pairs with no logic. Most values are kept as strings, two
 * dates as long and one as Object, exactly as set.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * Code and message come from HttpEntity, as the presenters read them on other responses; status
 * here is a separate field and is not derived from them.
 */
public class SmUsers extends HttpEntity {

    /**
     * Typed as Object, so whatever structure is set is kept without conversion, and callers must
     * check its runtime type before using it.
     */
    private Object stackTrace;
    /**
     * A primitive boolean, so it reads false when never set, which cannot be told apart from an
     * explicit false.
     */
    private boolean status;
    /**
     * Null until set; the getter hands back this stored list itself rather than a copy.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user row; flags such as isBlack, validFlag and userState are strings rather than
     * booleans, so checks must compare them with equals, since == on strings compares references.
     */
    public static class DataBean {

        private String autoAssignTaskFlag;
        private String cityLevel;
        /**
         * Object rather than a number or string, unlike logoutDate and registerDate, so its form
         * is whatever was set and a cast is needed to use it.
         */
        private Object employDate;
        private String highDegree;
        private String id;
        private String imgePath;
        private String isBlack;
        private String isEditFlag;
        private String isTelSaler;
        /**
         * A String, while logoutDate and registerDate are long, so the date fields of this row do
         * not share one type and each needs its own handling.
         */
        private String leaveDate;
        /**
         * Defaults to 0 when unset, so an absent value cannot be told apart from an explicit zero.
         */
        private long logoutDate;
        private String orgCode;
        private String orgId;
        private String orgLevel;
        private String orgMappingId;
        private String orgName;
        private String password;
        private String posLevel;
        /**
         * A single String, not a list; any splitting into separate entries happens outside this
         * class.
         */
        private String postidset;
        private long registerDate;
        private String subOrgId;
        private String tel;
        private String userCode;
        private String userName;
        private String userSeriNo;
        private String userState;
        private String validFlag;

        public String getIsTelSaler() {
            return isTelSaler;
        }

        public void setIsTelSaler(String isTelSaler) {
            this.isTelSaler = isTelSaler;
        }

        public String getAutoAssignTaskFlag() {
            return autoAssignTaskFlag;
        }

        public void setAutoAssignTaskFlag(String autoAssignTaskFlag) {
            this.autoAssignTaskFlag = autoAssignTaskFlag;
        }

        public String getCityLevel() {
            return cityLevel;
        }

        public void setCityLevel(String cityLevel) {
            this.cityLevel = cityLevel;
        }

        public Object getEmployDate() {
            return employDate;
        }

        public void setEmployDate(Object employDate) {
            this.employDate = employDate;
        }

        public String getHighDegree() {
            return highDegree;
        }

        public void setHighDegree(String highDegree) {
            this.highDegree = highDegree;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgePath() {
            return imgePath;
        }

        public void setImgePath(String imgePath) {
            this.imgePath = imgePath;
        }

        public String getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(String isBlack) {
            this.isBlack = isBlack;
        }

        public String getIsEditFlag() {
            return isEditFlag;
        }

        public void setIsEditFlag(String isEditFlag) {
            this.isEditFlag = isEditFlag;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }

        public long getLogoutDate() {
            return logoutDate;
        }

        public void setLogoutDate(long logoutDate) {
            this.logoutDate = logoutDate;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgLevel() {
            return orgLevel;
        }

        public void setOrgLevel(String orgLevel) {
            this.orgLevel = orgLevel;
        }

        public String getOrgMappingId() {
            return orgMappingId;
        }

        public void setOrgMappingId(String orgMappingId) {
            this.orgMappingId = orgMappingId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPosLevel() {
            return posLevel;
        }

        public void setPosLevel(String posLevel) {
            this.posLevel = posLevel;
        }

        public String getPostidset() {
            return postidset;
        }

        public void setPostidset(String postidset) {
            this.postidset = postidset;
        }

        /**
         * Returns the raw long with no conversion, the same way getLogoutDate does.
         */
        public long getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(long registerDate) {
            this.registerDate = registerDate;
        }

        public String getSubOrgId() {
            return subOrgId;
        }

        public void setSubOrgId(String subOrgId) {
            this.subOrgId = subOrgId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserSeriNo() {
            return userSeriNo;
        }

        public void setUserSeriNo(String userSeriNo) {
            this.userSeriNo = userSeriNo;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }
    }
}
