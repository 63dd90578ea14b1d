/*
 * Holds a response whose data is a list of DataBean records, each a flat set of fields with plain
 * getters and setters. Nothing here converts or validates values; each accessor returns exactly
 * what was stored. Inside DataBean the field types differ: most are String, four are Object,
 * modifierDate is long and orgUrgentrate is int. Values that were never set therefore read as null
 * for the reference types and 0 for the primitives.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

public class CommonSmOrg extends HttpEntity {

    /**
     * This field is not initialized, so getData returns null rather than an empty list until
     * setData or a mapper fills it. Loops over it need a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is static nested, so it can be constructed without a CommonSmOrg instance. It keeps
     * only the default constructor.
     */
    public static class DataBean {

        /**
         * This field is typed Object, as are logoutDate, orgUrgentnum and registerDate, so the
         * runtime type is whatever was stored. Use instanceof before casting, and expect null when
         * nothing was set.
         */
        private Object createDate;
        private String creatorCode;
        private String creatorOrgcode;
        private String email;
        private String id;
        private Object logoutDate;
        private String modifierCode;
        /**
         * This is a primitive long, unlike the Object-typed date fields, so it can never be null
         * and reads 0 when never set. The unit of the number is not defined here.
         */
        private long modifierDate;
        private String modifierOrgCode;
        private String orgAddress;
        private String orgCate;
        /**
         * orgCity, orgCounty and orgProvince each sit beside a matching Name field. The two are
         * independent strings, and setting one never changes the other.
         */
        private String orgCity;
        private String orgCityName;
        private String orgCode;
        private String orgCounty;
        private String orgCountyName;
        private String orgCurtype;
        private String orgFax;
        private String orgLevel;
        private String orgLink;
        private String orgLinkTel;
        private String orgName;
        private String orgPrin;
        private String orgProvince;
        private String orgProvinceName;
        private String orgStreet;
        private String orgType;
        private Object orgUrgentnum;
        /**
         * This is a primitive int, so it reads 0 when never set, which cannot be told apart from
         * an explicit 0.
         */
        private int orgUrgentrate;
        private String orgZip;
        private String pid;
        private String recordComName;
        private Object registerDate;
        private String shortProvince;
        private String simpleOrgname;
        private String validFlag;

        /**
         * Returns Object, so callers get no compile-time type. A cast to the wrong class fails at
         * runtime with ClassCastException.
         */
        public Object getCreateDate() {
            return createDate;
        }

        /**
         * Accepts any type, so a later getCreateDate may return something other than what another
         * caller expects. Keep the stored type consistent.
         */
        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public String getCreatorCode() {
            return creatorCode;
        }

        public void setCreatorCode(String creatorCode) {
            this.creatorCode = creatorCode;
        }

        public String getCreatorOrgcode() {
            return creatorOrgcode;
        }

        public void setCreatorOrgcode(String creatorOrgcode) {
            this.creatorOrgcode = creatorOrgcode;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Stores the text with no format check.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getLogoutDate() {
            return logoutDate;
        }

        public void setLogoutDate(Object logoutDate) {
            this.logoutDate = logoutDate;
        }

        public String getModifierCode() {
            return modifierCode;
        }

        public void setModifierCode(String modifierCode) {
            this.modifierCode = modifierCode;
        }

        /**
         * Returns the primitive, so no null check is needed, but a value of 0 may mean the field
         * was never set.
         */
        public long getModifierDate() {
            return modifierDate;
        }

        public void setModifierDate(long modifierDate) {
            this.modifierDate = modifierDate;
        }

        public String getModifierOrgCode() {
            return modifierOrgCode;
        }

        public void setModifierOrgCode(String modifierOrgCode) {
            this.modifierOrgCode = modifierOrgCode;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        public String getOrgCate() {
            return orgCate;
        }

        public void setOrgCate(String orgCate) {
            this.orgCate = orgCate;
        }

        public String getOrgCity() {
            return orgCity;
        }

        public void setOrgCity(String orgCity) {
            this.orgCity = orgCity;
        }

        /**
         * Returns the stored name as it is; the name is not derived from orgCity.
         */
        public String getOrgCityName() {
            return orgCityName;
        }

        public void setOrgCityName(String orgCityName) {
            this.orgCityName = orgCityName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgCounty() {
            return orgCounty;
        }

        public void setOrgCounty(String orgCounty) {
            this.orgCounty = orgCounty;
        }

        public String getOrgCountyName() {
            return orgCountyName;
        }

        public void setOrgCountyName(String orgCountyName) {
            this.orgCountyName = orgCountyName;
        }

        public String getOrgCurtype() {
            return orgCurtype;
        }

        public void setOrgCurtype(String orgCurtype) {
            this.orgCurtype = orgCurtype;
        }

        public String getOrgFax() {
            return orgFax;
        }

        public void setOrgFax(String orgFax) {
            this.orgFax = orgFax;
        }

        public String getOrgLevel() {
            return orgLevel;
        }

        public void setOrgLevel(String orgLevel) {
            this.orgLevel = orgLevel;
        }

        public String getOrgLink() {
            return orgLink;
        }

        public void setOrgLink(String orgLink) {
            this.orgLink = orgLink;
        }

        public String getOrgLinkTel() {
            return orgLinkTel;
        }

        public void setOrgLinkTel(String orgLinkTel) {
            this.orgLinkTel = orgLinkTel;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgPrin() {
            return orgPrin;
        }

        public void setOrgPrin(String orgPrin) {
            this.orgPrin = orgPrin;
        }

        public String getOrgProvince() {
            return orgProvince;
        }

        public void setOrgProvince(String orgProvince) {
            this.orgProvince = orgProvince;
        }

        public String getOrgProvinceName() {
            return orgProvinceName;
        }

        public void setOrgProvinceName(String orgProvinceName) {
            this.orgProvinceName = orgProvinceName;
        }

        public String getOrgStreet() {
            return orgStreet;
        }

        public void setOrgStreet(String orgStreet) {
            this.orgStreet = orgStreet;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        /**
         * Follows the same Object contract as getCreateDate: it returns null or whatever type was
         * stored.
         */
        public Object getOrgUrgentnum() {
            return orgUrgentnum;
        }

        public void setOrgUrgentnum(Object orgUrgentnum) {
            this.orgUrgentnum = orgUrgentnum;
        }

        /**
         * Returns 0 when unset. No range is enforced, so negative values pass through.
         */
        public int getOrgUrgentrate() {
            return orgUrgentrate;
        }

        public void setOrgUrgentrate(int orgUrgentrate) {
            this.orgUrgentrate = orgUrgentrate;
        }

        public String getOrgZip() {
            return orgZip;
        }

        public void setOrgZip(String orgZip) {
            this.orgZip = orgZip;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getRecordComName() {
            return recordComName;
        }

        public void setRecordComName(String recordComName) {
            this.recordComName = recordComName;
        }

        public Object getRegisterDate() {
            return registerDate;
        }

        /**
         * Accepts any object, including null; no type check happens when the value is stored.
         */
        public void setRegisterDate(Object registerDate) {
            this.registerDate = registerDate;
        }

        public String getShortProvince() {
            return shortProvince;
        }

        /**
         * shortProvince is independent of orgProvince and orgProvinceName, and nothing keeps the
         * three in step.
         */
        public void setShortProvince(String shortProvince) {
            this.shortProvince = shortProvince;
        }

        public String getSimpleOrgname() {
            return simpleOrgname;
        }

        public void setSimpleOrgname(String simpleOrgname) {
            this.simpleOrgname = simpleOrgname;
        }

        /**
         * Returned as stored; this class attaches no meaning to its values.
         */
        public String getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }
    }
}
