/*
 * Holds a tree of plain records with no logic of its own: a status flag, an untyped stackTrace and
 * a list of DataBean entries. Each DataBean groups single records (application, loan, remark,
 * customer basic, work, private and inter-bank loan) with lists of car, estate, insurance and
 * relation records. Every method only reads or writes one field, so the members share no state
 * beyond those fields and need no call order. The nested records implement Serializable with fixed
 * serialVersionUID values, so DataBean trees can pass through Java serialization.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Adds three fields to whatever HttpEntity provides, and nothing else. The class does not itself
 * declare Serializable, so whether a whole instance can be written with Java serialization depends
 * on HttpEntity; each DataBean can be serialized on its own either way.
 */
public class QueryLoanDetailInfo extends HttpEntity {

    /**
     * Typed as Object, so it accepts any value, null included. A caller that needs a concrete type
     * must test it with instanceof before casting, or a wrong guess fails at runtime with
     * ClassCastException.
     */
    private Object stackTrace;
    /**
     * A primitive boolean defaults to false, so an instance whose status was never set reads the
     * same as one where false was set explicitly; there is no third state for absent.
     */
    private boolean status;
    /**
     * Null until setData is called. Null and an empty list are distinct states, and callers that
     * iterate must handle both.
     */
    private List<DataBean> data;

    public Object getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * Uses the is-prefix that the JavaBeans convention gives boolean getters, so
     * bean-introspection tools see a property named status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the returned
     * reference changes this object's data, and an unset field comes back as null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's reference without copying or checking it. Later changes the caller makes
     * to that list show up here, and passing null clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One result entry. Java serialization walks every non-transient field, so each value
     * reachable from here must itself be Serializable, or writing fails with
     * NotSerializableException. That includes the concrete list implementations and whatever sits
     * in applyArchiveInfos.
     */
    public static class DataBean implements Serializable{
        /**
         * Fixed stream version for DataBean. Reading a stream whose recorded UID differs throws
         * InvalidClassException, so changing this number makes DataBean data written earlier
         * unreadable. Adding a field while keeping the UID lets old streams load, with the new
         * field left at its default, for example null for a String or 0 for an int.
         */
        private static final long serialVersionUID = 256481685621671549L;

        /**
         * Each single-record field is independent and may be null when not set; nothing here ties,
         * say, the loan record to the application record.
         */
        private AccepApplyInfoBean accepApplyInfo;
        private AccepApplyLoanBean accepApplyLoan;
        private AccepApplyRemarkBean accepApplyRemark;
        private AccepCusBasicInfoBean accepCusBasicInfo;
        /**
         * The inter-bank loan data is a single record, while cars, estates, insurances and
         * relations come as lists, so a DataBean can hold at most one of these.
         */
        private AccepCusInterBankLoanBean accepCusInterBankLoan;
        private AccepCusPrivateBean accepCusPrivate;
        private AccepCusWorkInfoBean accepCusWorkInfo;
        /**
         * The only plain identifier at this level. The nested records carry their own applyId
         * fields, and no code here keeps those in step with this value.
         */
        private String appId;
        /**
         * Declared as Object, so any runtime value fits. For DataBean serialization to succeed,
         * the value held here must be Serializable, and readers must check its type before
         * casting.
         */
        private Object applyArchiveInfos;
        /**
         * The four list fields start as null, not empty. A DataBean with no car records can hold
         * either null or an empty list, and code reading it should handle both.
         */
        private List<AccepCusCarInfosBean> accepCusCarInfos;
        /**
         * Element order is whatever the setter was given. No method here sorts or deduplicates, so
         * two entries with equal ids both stay.
         */
        private List<AccepCusEstatesBean> accepCusEstates;
        private List<AccepCusInsurancesBean> accepCusInsurances;
        /**
         * Same reference behaviour as the other lists: the getter and setter pass the list object
         * through unchanged.
         */
        private List<AccepCusRelationsBean> accepCusRelations;

        /**
         * Returns the held record by reference, so a field changed on the returned object changes
         * what this DataBean holds.
         */
        public AccepApplyInfoBean getAccepApplyInfo() {
            return accepApplyInfo;
        }

        /**
         * Replaces the whole record with no merge against the previous one; passing null removes
         * it.
         */
        public void setAccepApplyInfo(AccepApplyInfoBean accepApplyInfo) {
            this.accepApplyInfo = accepApplyInfo;
        }

        public AccepApplyLoanBean getAccepApplyLoan() {
            return accepApplyLoan;
        }

        public void setAccepApplyLoan(AccepApplyLoanBean accepApplyLoan) {
            this.accepApplyLoan = accepApplyLoan;
        }

        public AccepApplyRemarkBean getAccepApplyRemark() {
            return accepApplyRemark;
        }

        public void setAccepApplyRemark(AccepApplyRemarkBean accepApplyRemark) {
            this.accepApplyRemark = accepApplyRemark;
        }

        public AccepCusBasicInfoBean getAccepCusBasicInfo() {
            return accepCusBasicInfo;
        }

        public void setAccepCusBasicInfo(AccepCusBasicInfoBean accepCusBasicInfo) {
            this.accepCusBasicInfo = accepCusBasicInfo;
        }

        public AccepCusInterBankLoanBean getAccepCusInterBankLoan() {
            return accepCusInterBankLoan;
        }

        public void setAccepCusInterBankLoan(AccepCusInterBankLoanBean accepCusInterBankLoan) {
            this.accepCusInterBankLoan = accepCusInterBankLoan;
        }

        public AccepCusPrivateBean getAccepCusPrivate() {
            return accepCusPrivate;
        }

        public void setAccepCusPrivate(AccepCusPrivateBean accepCusPrivate) {
            this.accepCusPrivate = accepCusPrivate;
        }

        public AccepCusWorkInfoBean getAccepCusWorkInfo() {
            return accepCusWorkInfo;
        }

        public void setAccepCusWorkInfo(AccepCusWorkInfoBean accepCusWorkInfo) {
            this.accepCusWorkInfo = accepCusWorkInfo;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Returns the raw Object. With no declared type, the compiler cannot check any cast a
         * caller makes.
         */
        public Object getApplyArchiveInfos() {
            return applyArchiveInfos;
        }

        /**
         * Accepts any object. A value that is not Serializable is stored without complaint, but
         * serializing this DataBean will then fail.
         */
        public void setApplyArchiveInfos(Object applyArchiveInfos) {
            this.applyArchiveInfos = applyArchiveInfos;
        }

        /**
         * Null when no list was set. A for-each loop over a null return throws
         * NullPointerException, so test the result first.
         */
        public List<AccepCusCarInfosBean> getAccepCusCarInfos() {
            return accepCusCarInfos;
        }

        /**
         * Keeps the given list instance, so the caller and this DataBean share it after the call.
         */
        public void setAccepCusCarInfos(List<AccepCusCarInfosBean> accepCusCarInfos) {
            this.accepCusCarInfos = accepCusCarInfos;
        }

        public List<AccepCusEstatesBean> getAccepCusEstates() {
            return accepCusEstates;
        }

        public void setAccepCusEstates(List<AccepCusEstatesBean> accepCusEstates) {
            this.accepCusEstates = accepCusEstates;
        }

        public List<AccepCusInsurancesBean> getAccepCusInsurances() {
            return accepCusInsurances;
        }

        public void setAccepCusInsurances(List<AccepCusInsurancesBean> accepCusInsurances) {
            this.accepCusInsurances = accepCusInsurances;
        }

        public List<AccepCusRelationsBean> getAccepCusRelations() {
            return accepCusRelations;
        }

        public void setAccepCusRelations(List<AccepCusRelationsBean> accepCusRelations) {
            this.accepCusRelations = accepCusRelations;
        }

        /**
         * Element type of accepCusRelations. Holds flat String fields plus three Object fields and
         * one int. No field depends on another, so setting a code field never updates its Txt
         * twin.
         */
        public static class AccepCusRelationsBean implements Serializable{
            /**
             * Each nested class has its own fixed UID, so a change to this number affects only
             * streams holding AccepCusRelationsBean objects, not the other record types.
             */
            private static final long serialVersionUID = 7247714154821671549L;

            private String applyId;
            private String bizId;
            private String certCode;
            /**
             * certType and certTypeTxt are two separate Strings. Writing one leaves the other as
             * it was, so a caller that changes the code must set the text too if both are to
             * agree.
             */
            private String certType;
            private String certTypeTxt;
            /**
             * Object rather than a number type, unlike age in AccepCusBasicInfoBean, which is an
             * int. The value must be type-checked before any arithmetic.
             */
            private Object contactAge;
            private String contactName;
            private String contactType;
            private String contactTypeTxt;
            private String creatorCode;
            /**
             * creatorDate and modifierDate are Object here, while dates in several other records
             * are long. Values from the two kinds of record cannot be compared without first
             * converting this one.
             */
            private Object creatorDate;
            private String creatorOrgCode;
            private String homeAddr;
            /**
             * Phone numbers are Strings, so leading zeros, spaces and dashes survive exactly as
             * set. An int or long would drop a leading zero: 0105550 would become 105550.
             */
            private String homeTel;
            private String id;
            private String mobile;
            private String modifierCode;
            private Object modifierDate;
            private String modifierOrgCode;
            private String operId;
            private String operType;
            private String qid;
            /**
             * relationship and relationshipTxt, like contactType and contactTypeTxt above, are set
             * independently; this class never fills one from the other.
             */
            private String relationship;
            private String relationshipTxt;
            /**
             * A primitive int, so an unset salary reads as 0. It holds whole values only, up to
             * 2147483647, and any fractional part must be dropped before it can be stored.
             */
            private int salaryAmt;
            private String workAddr;
            private String workName;
            private String workPost;
            private String workTel;

            /**
             * Returns the String as set; no trimming or format check happens on the way in or out.
             */
            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public String getCertCode() {
                return certCode;
            }

            public void setCertCode(String certCode) {
                this.certCode = certCode;
            }

            public String getCertType() {
                return certType;
            }

            public void setCertType(String certType) {
                this.certType = certType;
            }

            public String getCertTypeTxt() {
                return certTypeTxt;
            }

            public void setCertTypeTxt(String certTypeTxt) {
                this.certTypeTxt = certTypeTxt;
            }

            /**
             * Returns whatever object was set. Callers wanting a number must check for Number, or
             * another expected type, first.
             */
            public Object getContactAge() {
                return contactAge;
            }

            public void setContactAge(Object contactAge) {
                this.contactAge = contactAge;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactType() {
                return contactType;
            }

            public void setContactType(String contactType) {
                this.contactType = contactType;
            }

            public String getContactTypeTxt() {
                return contactTypeTxt;
            }

            public void setContactTypeTxt(String contactTypeTxt) {
                this.contactTypeTxt = contactTypeTxt;
            }

            public String getCreatorCode() {
                return creatorCode;
            }

            public void setCreatorCode(String creatorCode) {
                this.creatorCode = creatorCode;
            }

            public Object getCreatorDate() {
                return creatorDate;
            }

            public void setCreatorDate(Object creatorDate) {
                this.creatorDate = creatorDate;
            }

            public String getCreatorOrgCode() {
                return creatorOrgCode;
            }

            public void setCreatorOrgCode(String creatorOrgCode) {
                this.creatorOrgCode = creatorOrgCode;
            }

            public String getHomeAddr() {
                return homeAddr;
            }

            public void setHomeAddr(String homeAddr) {
                this.homeAddr = homeAddr;
            }

            public String getHomeTel() {
                return homeTel;
            }

            public void setHomeTel(String homeTel) {
                this.homeTel = homeTel;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getModifierCode() {
                return modifierCode;
            }

            public void setModifierCode(String modifierCode) {
                this.modifierCode = modifierCode;
            }

            public Object getModifierDate() {
                return modifierDate;
            }

            public void setModifierDate(Object modifierDate) {
                this.modifierDate = modifierDate;
            }

            public String getModifierOrgCode() {
                return modifierOrgCode;
            }

            public void setModifierOrgCode(String modifierOrgCode) {
                this.modifierOrgCode = modifierOrgCode;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getRelationship() {
                return relationship;
            }

            public void setRelationship(String relationship) {
                this.relationship = relationship;
            }

            public String getRelationshipTxt() {
                return relationshipTxt;
            }

            public void setRelationshipTxt(String relationshipTxt) {
                this.relationshipTxt = relationshipTxt;
            }

            /**
             * Returns 0 both for an explicit zero and for a value that was never set.
             */
            public int getSalaryAmt() {
                return salaryAmt;
            }

            public void setSalaryAmt(int salaryAmt) {
                this.salaryAmt = salaryAmt;
            }

            public String getWorkAddr() {
                return workAddr;
            }

            public void setWorkAddr(String workAddr) {
                this.workAddr = workAddr;
            }

            public String getWorkName() {
                return workName;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public String getWorkPost() {
                return workPost;
            }

            public void setWorkPost(String workPost) {
                this.workPost = workPost;
            }

            public String getWorkTel() {
                return workTel;
            }

            public void setWorkTel(String workTel) {
                this.workTel = workTel;
            }
        }

        /**
         * Element type of accepCusInsurances. Unlike the relation and estate records, it has no
         * bizId, creator or modifier fields. Its codes, such as insurType and insurPayWay, have no
         * Txt twins here.
         */
        public static class AccepCusInsurancesBean implements Serializable{
            /**
             * Fixed stream version for this record only. Keep it unchanged to read back insurance
             * entries serialized earlier.
             */
            private static final long serialVersionUID = 7247021548321671549L;

            private String applyId;
            /**
             * eachPayAmt, payPeriod and totalPayAmt are stored independently. Nothing here checks
             * that 100.5 times 12 equals 1206.0, so a total of 1200.0 would be stored just the
             * same.
             */
            private double eachPayAmt;
            private String id;
            private String insurAddress;
            /**
             * insurCity and insurCityName, like the province and county pairs below, are stored
             * separately, so changing the code does not change the name.
             */
            private String insurCity;
            private String insurCityName;
            private String insurCompanyName;
            private String insurCounty;
            private String insurCountyName;
            /**
             * A long here, while AccepCusBasicInfoBean keeps a field of the same name as Object.
             * The two cannot be copied into each other without a conversion.
             */
            private long insurEffectDate;
            private String insurPayCate;
            /**
             * insurPayCateOther is a separate String next to insurPayCate. No code links them or
             * clears one when the other changes.
             */
            private String insurPayCateOther;
            private String insurPayWay;
            private String insurProvince;
            private String insurProvinceName;
            private String insurType;
            private String insurerName;
            private String insurerTel;
            private int payPeriod;
            private double totalPayAmt;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            /**
             * A double keeps amounts in binary floating point, so a sum such as 0.1 + 0.2 gives
             * 0.30000000000000004. Exact equality tests on these amounts must allow for that.
             */
            public double getEachPayAmt() {
                return eachPayAmt;
            }

            public void setEachPayAmt(double eachPayAmt) {
                this.eachPayAmt = eachPayAmt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInsurAddress() {
                return insurAddress;
            }

            public void setInsurAddress(String insurAddress) {
                this.insurAddress = insurAddress;
            }

            public String getInsurCity() {
                return insurCity;
            }

            public void setInsurCity(String insurCity) {
                this.insurCity = insurCity;
            }

            public String getInsurCityName() {
                return insurCityName;
            }

            public void setInsurCityName(String insurCityName) {
                this.insurCityName = insurCityName;
            }

            public String getInsurCompanyName() {
                return insurCompanyName;
            }

            public void setInsurCompanyName(String insurCompanyName) {
                this.insurCompanyName = insurCompanyName;
            }

            public String getInsurCounty() {
                return insurCounty;
            }

            public void setInsurCounty(String insurCounty) {
                this.insurCounty = insurCounty;
            }

            public String getInsurCountyName() {
                return insurCountyName;
            }

            public void setInsurCountyName(String insurCountyName) {
                this.insurCountyName = insurCountyName;
            }

            /**
             * Returns 0 when no value was set, which cannot be told apart from a stored 0.
             */
            public long getInsurEffectDate() {
                return insurEffectDate;
            }

            public void setInsurEffectDate(long insurEffectDate) {
                this.insurEffectDate = insurEffectDate;
            }

            public String getInsurPayCate() {
                return insurPayCate;
            }

            public void setInsurPayCate(String insurPayCate) {
                this.insurPayCate = insurPayCate;
            }

            public String getInsurPayCateOther() {
                return insurPayCateOther;
            }

            public void setInsurPayCateOther(String insurPayCateOther) {
                this.insurPayCateOther = insurPayCateOther;
            }

            public String getInsurPayWay() {
                return insurPayWay;
            }

            public void setInsurPayWay(String insurPayWay) {
                this.insurPayWay = insurPayWay;
            }

            public String getInsurProvince() {
                return insurProvince;
            }

            public void setInsurProvince(String insurProvince) {
                this.insurProvince = insurProvince;
            }

            public String getInsurProvinceName() {
                return insurProvinceName;
            }

            public void setInsurProvinceName(String insurProvinceName) {
                this.insurProvinceName = insurProvinceName;
            }

            public String getInsurType() {
                return insurType;
            }

            public void setInsurType(String insurType) {
                this.insurType = insurType;
            }

            public String getInsurerName() {
                return insurerName;
            }

            public void setInsurerName(String insurerName) {
                this.insurerName = insurerName;
            }

            public String getInsurerTel() {
                return insurerTel;
            }

            public void setInsurerTel(String insurerTel) {
                this.insurerTel = insurerTel;
            }

            public int getPayPeriod() {
                return payPeriod;
            }

            public void setPayPeriod(int payPeriod) {
                this.payPeriod = payPeriod;
            }

            /**
             * Returns the stored total unchanged; it is never recomputed from eachPayAmt and
             * payPeriod.
             */
            public double getTotalPayAmt() {
                return totalPayAmt;
            }

            public void setTotalPayAmt(double totalPayAmt) {
                this.totalPayAmt = totalPayAmt;
            }
        }

        /**
         * Element type of accepCusEstates. Mixes a long buyDate, int amounts and ratios, String
         * codes with Txt twins, and five Object fields: coveredArea, creatorDate, loanPeriod,
         * modifierDate and unitPrice.
         */
        public static class AccepCusEstatesBean implements Serializable{
            /**
             * A serialized estate entry written under a different value will not load. The UIDs of
             * the sibling classes are unaffected by this one.
             */
            private static final long serialVersionUID = 2615494314821671549L;

            private String applyId;
            private String bizId;
            /**
             * A raw long, not a date object. This class applies no unit or time zone to it, so any
             * formatting is up to the caller.
             */
            private long buyDate;
            /**
             * coveredArea and unitPrice are both Object, so any product a caller forms from them
             * needs both cast to a numeric type first; a mismatched cast throws
             * ClassCastException.
             */
            private Object coveredArea;
            private String creatorCode;
            private Object creatorDate;
            private String creatorOrgCode;
            /**
             * An int, so a ratio such as 50.5 cannot be stored, and no percent or fraction scaling
             * is applied here. equityRatioTxt is a separate String that is not derived from it.
             */
            private int equityRatio;
            private String equityRatioTxt;
            private String estateAddress;
            private String estateCity;
            private String estateCounty;
            private String estateProvince;
            private String estateShare;
            private String estateShareTxt;
            private String estateType;
            private String estateTypeTxt;
            private String estateZip;
            private String id;
            /**
             * Object here and in the car record, but an int in AccepCusInterBankLoanBean, so code
             * that treats all three alike must branch on type.
             */
            private Object loanPeriod;
            private String modifierCode;
            private Object modifierDate;
            private String modifierOrgCode;
            /**
             * monthlyPay and restLoans are ints that default to 0. Nothing here relates them to
             * each other or to loanPeriod.
             */
            private int monthlyPay;
            private String mortgageStatus;
            private String mortgageStatusTxt;
            private String operId;
            private String operType;
            private String propertyType;
            private String propertyTypeTxt;
            private String qid;
            private int restLoans;
            private Object unitPrice;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public long getBuyDate() {
                return buyDate;
            }

            public void setBuyDate(long buyDate) {
                this.buyDate = buyDate;
            }

            /**
             * Hands back the Object as set, or null when absent.
             */
            public Object getCoveredArea() {
                return coveredArea;
            }

            public void setCoveredArea(Object coveredArea) {
                this.coveredArea = coveredArea;
            }

            public String getCreatorCode() {
                return creatorCode;
            }

            public void setCreatorCode(String creatorCode) {
                this.creatorCode = creatorCode;
            }

            public Object getCreatorDate() {
                return creatorDate;
            }

            public void setCreatorDate(Object creatorDate) {
                this.creatorDate = creatorDate;
            }

            public String getCreatorOrgCode() {
                return creatorOrgCode;
            }

            public void setCreatorOrgCode(String creatorOrgCode) {
                this.creatorOrgCode = creatorOrgCode;
            }

            /**
             * Returns 0 when unset, the same as an explicit 0 ratio.
             */
            public int getEquityRatio() {
                return equityRatio;
            }

            public void setEquityRatio(int equityRatio) {
                this.equityRatio = equityRatio;
            }

            public String getEquityRatioTxt() {
                return equityRatioTxt;
            }

            public void setEquityRatioTxt(String equityRatioTxt) {
                this.equityRatioTxt = equityRatioTxt;
            }

            public String getEstateAddress() {
                return estateAddress;
            }

            public void setEstateAddress(String estateAddress) {
                this.estateAddress = estateAddress;
            }

            public String getEstateCity() {
                return estateCity;
            }

            public void setEstateCity(String estateCity) {
                this.estateCity = estateCity;
            }

            public String getEstateCounty() {
                return estateCounty;
            }

            public void setEstateCounty(String estateCounty) {
                this.estateCounty = estateCounty;
            }

            public String getEstateProvince() {
                return estateProvince;
            }

            public void setEstateProvince(String estateProvince) {
                this.estateProvince = estateProvince;
            }

            public String getEstateShare() {
                return estateShare;
            }

            public void setEstateShare(String estateShare) {
                this.estateShare = estateShare;
            }

            public String getEstateShareTxt() {
                return estateShareTxt;
            }

            public void setEstateShareTxt(String estateShareTxt) {
                this.estateShareTxt = estateShareTxt;
            }

            public String getEstateType() {
                return estateType;
            }

            public void setEstateType(String estateType) {
                this.estateType = estateType;
            }

            public String getEstateTypeTxt() {
                return estateTypeTxt;
            }

            public void setEstateTypeTxt(String estateTypeTxt) {
                this.estateTypeTxt = estateTypeTxt;
            }

            public String getEstateZip() {
                return estateZip;
            }

            public void setEstateZip(String estateZip) {
                this.estateZip = estateZip;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getLoanPeriod() {
                return loanPeriod;
            }

            public void setLoanPeriod(Object loanPeriod) {
                this.loanPeriod = loanPeriod;
            }

            public String getModifierCode() {
                return modifierCode;
            }

            public void setModifierCode(String modifierCode) {
                this.modifierCode = modifierCode;
            }

            public Object getModifierDate() {
                return modifierDate;
            }

            public void setModifierDate(Object modifierDate) {
                this.modifierDate = modifierDate;
            }

            public String getModifierOrgCode() {
                return modifierOrgCode;
            }

            public void setModifierOrgCode(String modifierOrgCode) {
                this.modifierOrgCode = modifierOrgCode;
            }

            public int getMonthlyPay() {
                return monthlyPay;
            }

            public void setMonthlyPay(int monthlyPay) {
                this.monthlyPay = monthlyPay;
            }

            public String getMortgageStatus() {
                return mortgageStatus;
            }

            public void setMortgageStatus(String mortgageStatus) {
                this.mortgageStatus = mortgageStatus;
            }

            public String getMortgageStatusTxt() {
                return mortgageStatusTxt;
            }

            public void setMortgageStatusTxt(String mortgageStatusTxt) {
                this.mortgageStatusTxt = mortgageStatusTxt;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getPropertyType() {
                return propertyType;
            }

            public void setPropertyType(String propertyType) {
                this.propertyType = propertyType;
            }

            public String getPropertyTypeTxt() {
                return propertyTypeTxt;
            }

            public void setPropertyTypeTxt(String propertyTypeTxt) {
                this.propertyTypeTxt = propertyTypeTxt;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public int getRestLoans() {
                return restLoans;
            }

            public void setRestLoans(int restLoans) {
                this.restLoans = restLoans;
            }

            public Object getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(Object unitPrice) {
                this.unitPrice = unitPrice;
            }
        }

        /**
         * Element type of accepCusCarInfos. Fields such as isOperate, isYearCheck, buyInsur and
         * carMortgage are Strings, not booleans, so any value including null can be held.
         */
        public static class AccepCusCarInfosBean implements Serializable{
            /**
             * Serialization matches on this exact value. Keeping it fixed lets car entries written
             * earlier be read after fields are added.
             */
            private  static final long serialVersionUID = 5216481654821671549L;

            private String applyId;
            private String bizId;
            private long buyDate;
            /**
             * buyInsur and buyInsurTxt are independent Strings; setting one leaves the other
             * untouched.
             */
            private String buyInsur;
            private String buyInsurTxt;
            private String carModel;
            private String carMortgage;
            private String carMortgageTxt;
            /**
             * A String, so letters and leading zeros are kept verbatim.
             */
            private String carNo;
            /**
             * Whole numbers only, up to 2147483647. A price with a fractional part has to be
             * rounded or truncated by whoever sets it.
             */
            private int carPrice;
            private String carShare;
            private String carShareTxt;
            private String carType;
            private String carTypeTxt;
            private String id;
            private String isOperate;
            private String isOperateTxt;
            private String isYearCheck;
            private String isYearCheckTxt;
            /**
             * Typed Object, while monthlyPay and restLoans are ints, so of the three only this one
             * can be null.
             */
            private Object loanPeriod;
            private int monthlyPay;
            private String operId;
            private String operType;
            private String qid;
            private int restLoans;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public long getBuyDate() {
                return buyDate;
            }

            public void setBuyDate(long buyDate) {
                this.buyDate = buyDate;
            }

            public String getBuyInsur() {
                return buyInsur;
            }

            public void setBuyInsur(String buyInsur) {
                this.buyInsur = buyInsur;
            }

            public String getBuyInsurTxt() {
                return buyInsurTxt;
            }

            public void setBuyInsurTxt(String buyInsurTxt) {
                this.buyInsurTxt = buyInsurTxt;
            }

            public String getCarModel() {
                return carModel;
            }

            public void setCarModel(String carModel) {
                this.carModel = carModel;
            }

            public String getCarMortgage() {
                return carMortgage;
            }

            public void setCarMortgage(String carMortgage) {
                this.carMortgage = carMortgage;
            }

            public String getCarMortgageTxt() {
                return carMortgageTxt;
            }

            public void setCarMortgageTxt(String carMortgageTxt) {
                this.carMortgageTxt = carMortgageTxt;
            }

            public String getCarNo() {
                return carNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public int getCarPrice() {
                return carPrice;
            }

            public void setCarPrice(int carPrice) {
                this.carPrice = carPrice;
            }

            public String getCarShare() {
                return carShare;
            }

            public void setCarShare(String carShare) {
                this.carShare = carShare;
            }

            public String getCarShareTxt() {
                return carShareTxt;
            }

            public void setCarShareTxt(String carShareTxt) {
                this.carShareTxt = carShareTxt;
            }

            public String getCarType() {
                return carType;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public String getCarTypeTxt() {
                return carTypeTxt;
            }

            public void setCarTypeTxt(String carTypeTxt) {
                this.carTypeTxt = carTypeTxt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the raw String. Test it with equals, since == compares references and can
             * fail for equal text.
             */
            public String getIsOperate() {
                return isOperate;
            }

            public void setIsOperate(String isOperate) {
                this.isOperate = isOperate;
            }

            public String getIsOperateTxt() {
                return isOperateTxt;
            }

            public void setIsOperateTxt(String isOperateTxt) {
                this.isOperateTxt = isOperateTxt;
            }

            public String getIsYearCheck() {
                return isYearCheck;
            }

            public void setIsYearCheck(String isYearCheck) {
                this.isYearCheck = isYearCheck;
            }

            public String getIsYearCheckTxt() {
                return isYearCheckTxt;
            }

            public void setIsYearCheckTxt(String isYearCheckTxt) {
                this.isYearCheckTxt = isYearCheckTxt;
            }

            public Object getLoanPeriod() {
                return loanPeriod;
            }

            public void setLoanPeriod(Object loanPeriod) {
                this.loanPeriod = loanPeriod;
            }

            public int getMonthlyPay() {
                return monthlyPay;
            }

            public void setMonthlyPay(int monthlyPay) {
                this.monthlyPay = monthlyPay;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public int getRestLoans() {
                return restLoans;
            }

            public void setRestLoans(int restLoans) {
                this.restLoans = restLoans;
            }
        }

        /**
         * Single record per DataBean, unlike the list-based records. Six fields are untyped Object
         * (befWorkMonth, entryDate, fundBase, insureBase, otherIncome and payDay); the rest are
         * Strings except one double.
         */
        public static class AccepCusWorkInfoBean implements Serializable{
            /**
             * Changing this number makes work-info streams written earlier fail to load with
             * InvalidClassException.
             */
            private static final long serialVersionUID = 2564816484961471549L;

            private String applyId;
            /**
             * The only double in this record; the other amounts here are untyped Object. So
             * avgSalaryAmt reads 0.0 when unset, while the others read null.
             */
            private double avgSalaryAmt;
            private Object befWorkMonth;
            private String befWorkName;
            /**
             * The field and its accessors spell it befworkTel with a lower-case w, so bean-based
             * mapping sees a property named befworkTel, not befWorkTel. Renaming the getter or
             * setter changes that property name.
             */
            private String befworkTel;
            private String bizId;
            /**
             * entryDate is Object here, while dates in other records are long, so code reading it
             * must check the runtime type first.
             */
            private Object entryDate;
            private Object fundBase;
            private String fundFlag;
            private String fundFlagTxt;
            private String id;
            private Object insureBase;
            private String insureFlag;
            private String insureFlagTxt;
            private String operId;
            private String operType;
            /**
             * otherIncome is Object here but a String in AccepCusBasicInfoBean, so values cannot
             * be assigned across without a conversion.
             */
            private Object otherIncome;
            private Object payDay;
            private String payForm;
            private String payFormTxt;
            private String qid;
            /**
             * workAddr and workAddress are two separate Strings. Neither is derived from the
             * other, and setting one leaves the other as it was.
             */
            private String workAddr;
            private String workAddress;
            private String workCity;
            private String workCityName;
            private String workCounty;
            private String workCountyName;
            private String workDep;
            /**
             * workKind, workKindCode and workKindName are three independent fields; nothing here
             * keeps them consistent.
             */
            private String workKind;
            private String workKindCode;
            private String workKindName;
            private String workName;
            private String workPost;
            private String workProvince;
            private String workProvinceName;
            private String workSign;
            private String workSignTxt;
            private String workTel;
            private String workZip;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public double getAvgSalaryAmt() {
                return avgSalaryAmt;
            }

            public void setAvgSalaryAmt(double avgSalaryAmt) {
                this.avgSalaryAmt = avgSalaryAmt;
            }

            public Object getBefWorkMonth() {
                return befWorkMonth;
            }

            public void setBefWorkMonth(Object befWorkMonth) {
                this.befWorkMonth = befWorkMonth;
            }

            public String getBefWorkName() {
                return befWorkName;
            }

            public void setBefWorkName(String befWorkName) {
                this.befWorkName = befWorkName;
            }

            public String getBefworkTel() {
                return befworkTel;
            }

            public void setBefworkTel(String befworkTel) {
                this.befworkTel = befworkTel;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public Object getEntryDate() {
                return entryDate;
            }

            public void setEntryDate(Object entryDate) {
                this.entryDate = entryDate;
            }

            public Object getFundBase() {
                return fundBase;
            }

            public void setFundBase(Object fundBase) {
                this.fundBase = fundBase;
            }

            public String getFundFlag() {
                return fundFlag;
            }

            public void setFundFlag(String fundFlag) {
                this.fundFlag = fundFlag;
            }

            public String getFundFlagTxt() {
                return fundFlagTxt;
            }

            public void setFundFlagTxt(String fundFlagTxt) {
                this.fundFlagTxt = fundFlagTxt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getInsureBase() {
                return insureBase;
            }

            public void setInsureBase(Object insureBase) {
                this.insureBase = insureBase;
            }

            public String getInsureFlag() {
                return insureFlag;
            }

            public void setInsureFlag(String insureFlag) {
                this.insureFlag = insureFlag;
            }

            public String getInsureFlagTxt() {
                return insureFlagTxt;
            }

            public void setInsureFlagTxt(String insureFlagTxt) {
                this.insureFlagTxt = insureFlagTxt;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            /**
             * Returns the raw Object. A caller that adds it to avgSalaryAmt must first check that
             * it is a Number.
             */
            public Object getOtherIncome() {
                return otherIncome;
            }

            public void setOtherIncome(Object otherIncome) {
                this.otherIncome = otherIncome;
            }

            public Object getPayDay() {
                return payDay;
            }

            public void setPayDay(Object payDay) {
                this.payDay = payDay;
            }

            public String getPayForm() {
                return payForm;
            }

            public void setPayForm(String payForm) {
                this.payForm = payForm;
            }

            public String getPayFormTxt() {
                return payFormTxt;
            }

            public void setPayFormTxt(String payFormTxt) {
                this.payFormTxt = payFormTxt;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getWorkAddr() {
                return workAddr;
            }

            public void setWorkAddr(String workAddr) {
                this.workAddr = workAddr;
            }

            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
            }

            public String getWorkCity() {
                return workCity;
            }

            public void setWorkCity(String workCity) {
                this.workCity = workCity;
            }

            public String getWorkCityName() {
                return workCityName;
            }

            public void setWorkCityName(String workCityName) {
                this.workCityName = workCityName;
            }

            public String getWorkCounty() {
                return workCounty;
            }

            public void setWorkCounty(String workCounty) {
                this.workCounty = workCounty;
            }

            public String getWorkCountyName() {
                return workCountyName;
            }

            public void setWorkCountyName(String workCountyName) {
                this.workCountyName = workCountyName;
            }

            public String getWorkDep() {
                return workDep;
            }

            public void setWorkDep(String workDep) {
                this.workDep = workDep;
            }

            public String getWorkKind() {
                return workKind;
            }

            public void setWorkKind(String workKind) {
                this.workKind = workKind;
            }

            public String getWorkKindCode() {
                return workKindCode;
            }

            public void setWorkKindCode(String workKindCode) {
                this.workKindCode = workKindCode;
            }

            public String getWorkKindName() {
                return workKindName;
            }

            public void setWorkKindName(String workKindName) {
                this.workKindName = workKindName;
            }

            public String getWorkName() {
                return workName;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public String getWorkPost() {
                return workPost;
            }

            public void setWorkPost(String workPost) {
                this.workPost = workPost;
            }

            public String getWorkProvince() {
                return workProvince;
            }

            public void setWorkProvince(String workProvince) {
                this.workProvince = workProvince;
            }

            public String getWorkProvinceName() {
                return workProvinceName;
            }

            public void setWorkProvinceName(String workProvinceName) {
                this.workProvinceName = workProvinceName;
            }

            public String getWorkSign() {
                return workSign;
            }

            public void setWorkSign(String workSign) {
                this.workSign = workSign;
            }

            public String getWorkSignTxt() {
                return workSignTxt;
            }

            public void setWorkSignTxt(String workSignTxt) {
                this.workSignTxt = workSignTxt;
            }

            public String getWorkTel() {
                return workTel;
            }

            public void setWorkTel(String workTel) {
                this.workTel = workTel;
            }

            public String getWorkZip() {
                return workZip;
            }

            public void setWorkZip(String workZip) {
                this.workZip = workZip;
            }
        }

        /**
         * Single record per DataBean with many whole-number amounts: sales, profit and tax fields
         * are ints, while monthRentAmt, proShare and regCapitalAmt are doubles. Distributors and
         * suppliers each have three fixed slots rather than a list, so a fourth cannot be stored.
         */
        public static class AccepCusPrivateBean implements Serializable{
            /**
             * Must stay unchanged for previously serialized instances of this record to read back.
             */
            private static final long serialVersionUID = 5497216497821671549L;

            private String applyId;
            /**
             * avgMonth, peakMonth and slowMonth are Strings, each with a Txt twin, and each pair
             * is set separately.
             */
            private String avgMonth;
            /**
             * avgMonthSaleAmt, peakMonthSaleAmt and slowMonthSaleAmt are separate ints. Nothing
             * checks that the slow figure is not above the average, or the average not above the
             * peak.
             */
            private int avgMonthSaleAmt;
            private String avgMonthTxt;
            private String bizId;
            private int busiArea;
            private String busiLicenceCode;
            private String busiPlace;
            private String busiPlaceTxt;
            /**
             * A long, with no unit applied in this class.
             */
            private long comPegDate;
            private String compType;
            private String compTypeTxt;
            private int empNumber;
            /**
             * The first, second and third distributors and suppliers are six separate String
             * slots. No ordering or uniqueness is enforced among them.
             */
            private String firstDistributor;
            private String firstSuppliers;
            private String id;
            private String isPayWeal;
            private String isPayWealTxt;
            /**
             * A double here, but Object in AccepCusBasicInfoBean under the same name.
             */
            private double monthRentAmt;
            /**
             * Summing the yearly int amounts in int arithmetic can wrap: 2000000000 + 2000000000
             * gives -294967296. Add them as long when totals may exceed 2147483647.
             */
            private int oneYearProfitAmt;
            private int oneYearTaxAmt;
            private String operId;
            private String operType;
            private String peakMonth;
            private int peakMonthSaleAmt;
            private String peakMonthTxt;
            /**
             * proShare is a double and proShareTxt a separate String; the text is not derived from
             * the number.
             */
            private double proShare;
            private String proShareTxt;
            private int profitAmountMAmt;
            /**
             * An int, so a margin of 12.5 cannot be held; profitMarginTxt is set separately.
             */
            private int profitMargin;
            private String profitMarginTxt;
            private String projectManage;
            private String qid;
            /**
             * A double. Whole amounts beyond 2^53 lose precision: 9007199254740993 is stored as
             * 9007199254740992.
             */
            private double regCapitalAmt;
            private String secondDistributor;
            private String secondSuppliers;
            private String slowMonth;
            private int slowMonthSaleAmt;
            private String slowMonthTxt;
            private String thirdDistributor;
            private String thirdSuppliers;
            private int threeYearProfitAmt;
            private int threeYearTaxAmt;
            private int twoYearProfitAmt;
            private int twoYearTaxAmt;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getAvgMonth() {
                return avgMonth;
            }

            public void setAvgMonth(String avgMonth) {
                this.avgMonth = avgMonth;
            }

            public int getAvgMonthSaleAmt() {
                return avgMonthSaleAmt;
            }

            public void setAvgMonthSaleAmt(int avgMonthSaleAmt) {
                this.avgMonthSaleAmt = avgMonthSaleAmt;
            }

            public String getAvgMonthTxt() {
                return avgMonthTxt;
            }

            public void setAvgMonthTxt(String avgMonthTxt) {
                this.avgMonthTxt = avgMonthTxt;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public int getBusiArea() {
                return busiArea;
            }

            public void setBusiArea(int busiArea) {
                this.busiArea = busiArea;
            }

            public String getBusiLicenceCode() {
                return busiLicenceCode;
            }

            public void setBusiLicenceCode(String busiLicenceCode) {
                this.busiLicenceCode = busiLicenceCode;
            }

            public String getBusiPlace() {
                return busiPlace;
            }

            public void setBusiPlace(String busiPlace) {
                this.busiPlace = busiPlace;
            }

            public String getBusiPlaceTxt() {
                return busiPlaceTxt;
            }

            public void setBusiPlaceTxt(String busiPlaceTxt) {
                this.busiPlaceTxt = busiPlaceTxt;
            }

            public long getComPegDate() {
                return comPegDate;
            }

            public void setComPegDate(long comPegDate) {
                this.comPegDate = comPegDate;
            }

            public String getCompType() {
                return compType;
            }

            public void setCompType(String compType) {
                this.compType = compType;
            }

            public String getCompTypeTxt() {
                return compTypeTxt;
            }

            public void setCompTypeTxt(String compTypeTxt) {
                this.compTypeTxt = compTypeTxt;
            }

            public int getEmpNumber() {
                return empNumber;
            }

            public void setEmpNumber(int empNumber) {
                this.empNumber = empNumber;
            }

            public String getFirstDistributor() {
                return firstDistributor;
            }

            public void setFirstDistributor(String firstDistributor) {
                this.firstDistributor = firstDistributor;
            }

            public String getFirstSuppliers() {
                return firstSuppliers;
            }

            public void setFirstSuppliers(String firstSuppliers) {
                this.firstSuppliers = firstSuppliers;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsPayWeal() {
                return isPayWeal;
            }

            public void setIsPayWeal(String isPayWeal) {
                this.isPayWeal = isPayWeal;
            }

            public String getIsPayWealTxt() {
                return isPayWealTxt;
            }

            public void setIsPayWealTxt(String isPayWealTxt) {
                this.isPayWealTxt = isPayWealTxt;
            }

            public double getMonthRentAmt() {
                return monthRentAmt;
            }

            public void setMonthRentAmt(double monthRentAmt) {
                this.monthRentAmt = monthRentAmt;
            }

            public int getOneYearProfitAmt() {
                return oneYearProfitAmt;
            }

            public void setOneYearProfitAmt(int oneYearProfitAmt) {
                this.oneYearProfitAmt = oneYearProfitAmt;
            }

            public int getOneYearTaxAmt() {
                return oneYearTaxAmt;
            }

            public void setOneYearTaxAmt(int oneYearTaxAmt) {
                this.oneYearTaxAmt = oneYearTaxAmt;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getPeakMonth() {
                return peakMonth;
            }

            public void setPeakMonth(String peakMonth) {
                this.peakMonth = peakMonth;
            }

            public int getPeakMonthSaleAmt() {
                return peakMonthSaleAmt;
            }

            public void setPeakMonthSaleAmt(int peakMonthSaleAmt) {
                this.peakMonthSaleAmt = peakMonthSaleAmt;
            }

            public String getPeakMonthTxt() {
                return peakMonthTxt;
            }

            public void setPeakMonthTxt(String peakMonthTxt) {
                this.peakMonthTxt = peakMonthTxt;
            }

            /**
             * Returns the double as stored, or 0.0 when unset.
             */
            public double getProShare() {
                return proShare;
            }

            public void setProShare(double proShare) {
                this.proShare = proShare;
            }

            public String getProShareTxt() {
                return proShareTxt;
            }

            public void setProShareTxt(String proShareTxt) {
                this.proShareTxt = proShareTxt;
            }

            public int getProfitAmountMAmt() {
                return profitAmountMAmt;
            }

            public void setProfitAmountMAmt(int profitAmountMAmt) {
                this.profitAmountMAmt = profitAmountMAmt;
            }

            public int getProfitMargin() {
                return profitMargin;
            }

            public void setProfitMargin(int profitMargin) {
                this.profitMargin = profitMargin;
            }

            public String getProfitMarginTxt() {
                return profitMarginTxt;
            }

            public void setProfitMarginTxt(String profitMarginTxt) {
                this.profitMarginTxt = profitMarginTxt;
            }

            public String getProjectManage() {
                return projectManage;
            }

            public void setProjectManage(String projectManage) {
                this.projectManage = projectManage;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public double getRegCapitalAmt() {
                return regCapitalAmt;
            }

            public void setRegCapitalAmt(double regCapitalAmt) {
                this.regCapitalAmt = regCapitalAmt;
            }

            public String getSecondDistributor() {
                return secondDistributor;
            }

            public void setSecondDistributor(String secondDistributor) {
                this.secondDistributor = secondDistributor;
            }

            public String getSecondSuppliers() {
                return secondSuppliers;
            }

            public void setSecondSuppliers(String secondSuppliers) {
                this.secondSuppliers = secondSuppliers;
            }

            public String getSlowMonth() {
                return slowMonth;
            }

            public void setSlowMonth(String slowMonth) {
                this.slowMonth = slowMonth;
            }

            public int getSlowMonthSaleAmt() {
                return slowMonthSaleAmt;
            }

            public void setSlowMonthSaleAmt(int slowMonthSaleAmt) {
                this.slowMonthSaleAmt = slowMonthSaleAmt;
            }

            public String getSlowMonthTxt() {
                return slowMonthTxt;
            }

            public void setSlowMonthTxt(String slowMonthTxt) {
                this.slowMonthTxt = slowMonthTxt;
            }

            public String getThirdDistributor() {
                return thirdDistributor;
            }

            public void setThirdDistributor(String thirdDistributor) {
                this.thirdDistributor = thirdDistributor;
            }

            public String getThirdSuppliers() {
                return thirdSuppliers;
            }

            public void setThirdSuppliers(String thirdSuppliers) {
                this.thirdSuppliers = thirdSuppliers;
            }

            public int getThreeYearProfitAmt() {
                return threeYearProfitAmt;
            }

            public void setThreeYearProfitAmt(int threeYearProfitAmt) {
                this.threeYearProfitAmt = threeYearProfitAmt;
            }

            public int getThreeYearTaxAmt() {
                return threeYearTaxAmt;
            }

            public void setThreeYearTaxAmt(int threeYearTaxAmt) {
                this.threeYearTaxAmt = threeYearTaxAmt;
            }

            public int getTwoYearProfitAmt() {
                return twoYearProfitAmt;
            }

            public void setTwoYearProfitAmt(int twoYearProfitAmt) {
                this.twoYearProfitAmt = twoYearProfitAmt;
            }

            public int getTwoYearTaxAmt() {
                return twoYearTaxAmt;
            }

            public void setTwoYearTaxAmt(int twoYearTaxAmt) {
                this.twoYearTaxAmt = twoYearTaxAmt;
            }
        }

        /**
         * Single record per DataBean. Unlike the estate and car records, loanPeriod here is a
         * primitive int, so it reads 0 when unset instead of null.
         */
        public static class AccepCusInterBankLoanBean implements Serializable{
            /**
             * Fixed UID for this record. Altering it only breaks reading of streams that contain
             * this type.
             */
            private static final long serialVersionUID = 2564954715821671549L;

            private String applyId;
            /**
             * An int defaulting to 0. The setter checks no range, so negative values are kept too.
             */
            private int eachPayDay;
            private String id;
            private String interBank;
            /**
             * Stored as a raw long with no conversion. Compare it only with values known to use
             * the same encoding.
             */
            private long loanEffectDate;
            private int loanPeriod;
            private String loanPro;
            /**
             * loanTotalAmt and repayAmt are independent doubles. Neither is derived from the other
             * or from loanPeriod.
             */
            private double loanTotalAmt;
            private double repayAmt;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public int getEachPayDay() {
                return eachPayDay;
            }

            public void setEachPayDay(int eachPayDay) {
                this.eachPayDay = eachPayDay;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInterBank() {
                return interBank;
            }

            public void setInterBank(String interBank) {
                this.interBank = interBank;
            }

            public long getLoanEffectDate() {
                return loanEffectDate;
            }

            public void setLoanEffectDate(long loanEffectDate) {
                this.loanEffectDate = loanEffectDate;
            }

            public int getLoanPeriod() {
                return loanPeriod;
            }

            public void setLoanPeriod(int loanPeriod) {
                this.loanPeriod = loanPeriod;
            }

            public String getLoanPro() {
                return loanPro;
            }

            public void setLoanPro(String loanPro) {
                this.loanPro = loanPro;
            }

            public double getLoanTotalAmt() {
                return loanTotalAmt;
            }

            public void setLoanTotalAmt(double loanTotalAmt) {
                this.loanTotalAmt = loanTotalAmt;
            }

            public double getRepayAmt() {
                return repayAmt;
            }

            public void setRepayAmt(double repayAmt) {
                this.repayAmt = repayAmt;
            }
        }

        /**
         * The largest record, one per DataBean. Besides personal and address fields, it holds a
         * single set of insur* fields that share names with the insurance list element, plus Txt
         * twins that element lacks. It also has eight amount, period or date fields typed Object.
         */
        public static class AccepCusBasicInfoBean implements Serializable{
            /**
             * Keep this value fixed, or basic-info objects serialized earlier fail to deserialize.
             */
            private static final long serialVersionUID = 2568495147821671549L;

            private String accountCode;
            /**
             * A primitive int, so an unset age reads 0, the same as an explicit 0. contactAge in
             * the relation record is Object instead.
             */
            private int age;
            private String applyId;
            private String bankBranch;
            private String bankId;
            private String bankName;
            private String bizId;
            /**
             * cardMaxAmt is Object, so any comparison with the loan amounts needs a type check and
             * cast first.
             */
            private Object cardMaxAmt;
            private String certCode;
            private String certType;
            private String certTypeTxt;
            private String childFlag;
            private String childFlagTxt;
            /**
             * Object, so it may hold a number, a String or null, depending on what was set.
             */
            private Object comeYear;
            private String custName;
            private String custNo;
            private String diplomaFlag;
            private String diplomaFlagTxt;
            /**
             * eachPayAmt, payPeriod and totalPayAmt share names with fields of
             * AccepCusInsurancesBean. Here they are Object; there they are double, int and double,
             * so copying between the two needs conversion.
             */
            private Object eachPayAmt;
            private String email;
            private String escrowAgency;
            private String homeAddress;
            /**
             * homeAddressSame is a String with a Txt twin. No code here copies the home address
             * into the live address fields when it is set.
             */
            private String homeAddressSame;
            private String homeAddressSameTxt;
            private String homeCity;
            private String homeCityName;
            private String homeCounty;
            private String homeCountyName;
            private String homeDetailAddr;
            private String homeProvince;
            private String homeProvinceName;
            private String homeTel;
            private String homeZip;
            private String id;
            private String incomeSource;
            /**
             * insurAddr and insurAddress are two separate fields, as are liveAddr and liveAddress
             * below; each pair is set independently.
             */
            private String insurAddr;
            private String insurAddress;
            private String insurCity;
            private String insurCityName;
            private String insurCompanyName;
            private String insurCounty;
            private String insurCountyName;
            private Object insurEffectDate;
            private String insurPayCate;
            private String insurPayCateOther;
            /**
             * insurPayCateTxt, insurPayWayTxt and insurTypeTxt exist only in this record; the
             * insurance list element holds the codes without texts.
             */
            private String insurPayCateTxt;
            private String insurPayWay;
            private String insurPayWayTxt;
            private String insurProvince;
            private String insurProvinceName;
            private String insurType;
            private String insurTypeTxt;
            private String insurerName;
            private String insurerTel;
            /**
             * isInterBankLoan has no Txt twin, unlike isPayInsurance next to it. Nothing here
             * links it to whether DataBean holds an inter-bank loan record.
             */
            private String isInterBankLoan;
            private String isPayInsurance;
            private String isPayInsuranceTxt;
            /**
             * An int count, 0 when unset.
             */
            private int keepNum;
            private String liveAddr;
            private String liveAddress;
            /**
             * The only long among this record's dates; insurEffectDate is Object.
             */
            private long liveBeginDate;
            private String liveCity;
            private String liveCityName;
            private String liveCounty;
            private String liveCountyName;
            private String liveProvince;
            private String liveProvinceName;
            private String liveZip;
            private String marrFlag;
            private String marrFlagTxt;
            private String mobile;
            /**
             * Object here, while AccepCusPrivateBean holds monthRentAmt as a double.
             */
            private Object monthRentAmt;
            private String netCreditPassword;
            private String netCreditUsername;
            private String operId;
            private String operType;
            private String orderId;
            private String otherContacts;
            private String otherIncome;
            private Object payAmt;
            private Object payPeriod;
            private String priorityContactAddress;
            private String priorityContactAddressTxt;
            private String privateOwnerFlag;
            private String privateOwnerFlagTxt;
            private String profession;
            private String professionTxt;
            private String qid;
            /**
             * residentialType and residentialTypeTxt, like sex and sexTxt further down, are
             * separate Strings with no link enforced between them.
             */
            private String residentialType;
            private String residentialTypeTxt;
            private String sex;
            private String sexTxt;
            private Object totalPayAmt;

            public String getAccountCode() {
                return accountCode;
            }

            public void setAccountCode(String accountCode) {
                this.accountCode = accountCode;
            }

            /**
             * Returns the stored int, with no derivation from any certificate or date field.
             */
            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getBankBranch() {
                return bankBranch;
            }

            public void setBankBranch(String bankBranch) {
                this.bankBranch = bankBranch;
            }

            public String getBankId() {
                return bankId;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public Object getCardMaxAmt() {
                return cardMaxAmt;
            }

            public void setCardMaxAmt(Object cardMaxAmt) {
                this.cardMaxAmt = cardMaxAmt;
            }

            public String getCertCode() {
                return certCode;
            }

            public void setCertCode(String certCode) {
                this.certCode = certCode;
            }

            public String getCertType() {
                return certType;
            }

            public void setCertType(String certType) {
                this.certType = certType;
            }

            public String getCertTypeTxt() {
                return certTypeTxt;
            }

            public void setCertTypeTxt(String certTypeTxt) {
                this.certTypeTxt = certTypeTxt;
            }

            public String getChildFlag() {
                return childFlag;
            }

            public void setChildFlag(String childFlag) {
                this.childFlag = childFlag;
            }

            public String getChildFlagTxt() {
                return childFlagTxt;
            }

            public void setChildFlagTxt(String childFlagTxt) {
                this.childFlagTxt = childFlagTxt;
            }

            public Object getComeYear() {
                return comeYear;
            }

            public void setComeYear(Object comeYear) {
                this.comeYear = comeYear;
            }

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }

            public String getDiplomaFlag() {
                return diplomaFlag;
            }

            public void setDiplomaFlag(String diplomaFlag) {
                this.diplomaFlag = diplomaFlag;
            }

            public String getDiplomaFlagTxt() {
                return diplomaFlagTxt;
            }

            public void setDiplomaFlagTxt(String diplomaFlagTxt) {
                this.diplomaFlagTxt = diplomaFlagTxt;
            }

            public Object getEachPayAmt() {
                return eachPayAmt;
            }

            public void setEachPayAmt(Object eachPayAmt) {
                this.eachPayAmt = eachPayAmt;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEscrowAgency() {
                return escrowAgency;
            }

            public void setEscrowAgency(String escrowAgency) {
                this.escrowAgency = escrowAgency;
            }

            public String getHomeAddress() {
                return homeAddress;
            }

            public void setHomeAddress(String homeAddress) {
                this.homeAddress = homeAddress;
            }

            public String getHomeAddressSame() {
                return homeAddressSame;
            }

            public void setHomeAddressSame(String homeAddressSame) {
                this.homeAddressSame = homeAddressSame;
            }

            public String getHomeAddressSameTxt() {
                return homeAddressSameTxt;
            }

            public void setHomeAddressSameTxt(String homeAddressSameTxt) {
                this.homeAddressSameTxt = homeAddressSameTxt;
            }

            public String getHomeCity() {
                return homeCity;
            }

            public void setHomeCity(String homeCity) {
                this.homeCity = homeCity;
            }

            public String getHomeCityName() {
                return homeCityName;
            }

            public void setHomeCityName(String homeCityName) {
                this.homeCityName = homeCityName;
            }

            public String getHomeCounty() {
                return homeCounty;
            }

            public void setHomeCounty(String homeCounty) {
                this.homeCounty = homeCounty;
            }

            public String getHomeCountyName() {
                return homeCountyName;
            }

            public void setHomeCountyName(String homeCountyName) {
                this.homeCountyName = homeCountyName;
            }

            public String getHomeDetailAddr() {
                return homeDetailAddr;
            }

            public void setHomeDetailAddr(String homeDetailAddr) {
                this.homeDetailAddr = homeDetailAddr;
            }

            public String getHomeProvince() {
                return homeProvince;
            }

            public void setHomeProvince(String homeProvince) {
                this.homeProvince = homeProvince;
            }

            public String getHomeProvinceName() {
                return homeProvinceName;
            }

            public void setHomeProvinceName(String homeProvinceName) {
                this.homeProvinceName = homeProvinceName;
            }

            public String getHomeTel() {
                return homeTel;
            }

            public void setHomeTel(String homeTel) {
                this.homeTel = homeTel;
            }

            public String getHomeZip() {
                return homeZip;
            }

            public void setHomeZip(String homeZip) {
                this.homeZip = homeZip;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIncomeSource() {
                return incomeSource;
            }

            public void setIncomeSource(String incomeSource) {
                this.incomeSource = incomeSource;
            }

            public String getInsurAddr() {
                return insurAddr;
            }

            public void setInsurAddr(String insurAddr) {
                this.insurAddr = insurAddr;
            }

            public String getInsurAddress() {
                return insurAddress;
            }

            public void setInsurAddress(String insurAddress) {
                this.insurAddress = insurAddress;
            }

            public String getInsurCity() {
                return insurCity;
            }

            public void setInsurCity(String insurCity) {
                this.insurCity = insurCity;
            }

            public String getInsurCityName() {
                return insurCityName;
            }

            public void setInsurCityName(String insurCityName) {
                this.insurCityName = insurCityName;
            }

            public String getInsurCompanyName() {
                return insurCompanyName;
            }

            public void setInsurCompanyName(String insurCompanyName) {
                this.insurCompanyName = insurCompanyName;
            }

            public String getInsurCounty() {
                return insurCounty;
            }

            public void setInsurCounty(String insurCounty) {
                this.insurCounty = insurCounty;
            }

            public String getInsurCountyName() {
                return insurCountyName;
            }

            public void setInsurCountyName(String insurCountyName) {
                this.insurCountyName = insurCountyName;
            }

            public Object getInsurEffectDate() {
                return insurEffectDate;
            }

            public void setInsurEffectDate(Object insurEffectDate) {
                this.insurEffectDate = insurEffectDate;
            }

            public String getInsurPayCate() {
                return insurPayCate;
            }

            public void setInsurPayCate(String insurPayCate) {
                this.insurPayCate = insurPayCate;
            }

            public String getInsurPayCateOther() {
                return insurPayCateOther;
            }

            public void setInsurPayCateOther(String insurPayCateOther) {
                this.insurPayCateOther = insurPayCateOther;
            }

            public String getInsurPayCateTxt() {
                return insurPayCateTxt;
            }

            public void setInsurPayCateTxt(String insurPayCateTxt) {
                this.insurPayCateTxt = insurPayCateTxt;
            }

            public String getInsurPayWay() {
                return insurPayWay;
            }

            public void setInsurPayWay(String insurPayWay) {
                this.insurPayWay = insurPayWay;
            }

            public String getInsurPayWayTxt() {
                return insurPayWayTxt;
            }

            public void setInsurPayWayTxt(String insurPayWayTxt) {
                this.insurPayWayTxt = insurPayWayTxt;
            }

            public String getInsurProvince() {
                return insurProvince;
            }

            public void setInsurProvince(String insurProvince) {
                this.insurProvince = insurProvince;
            }

            public String getInsurProvinceName() {
                return insurProvinceName;
            }

            public void setInsurProvinceName(String insurProvinceName) {
                this.insurProvinceName = insurProvinceName;
            }

            public String getInsurType() {
                return insurType;
            }

            public void setInsurType(String insurType) {
                this.insurType = insurType;
            }

            public String getInsurTypeTxt() {
                return insurTypeTxt;
            }

            public void setInsurTypeTxt(String insurTypeTxt) {
                this.insurTypeTxt = insurTypeTxt;
            }

            public String getInsurerName() {
                return insurerName;
            }

            public void setInsurerName(String insurerName) {
                this.insurerName = insurerName;
            }

            public String getInsurerTel() {
                return insurerTel;
            }

            public void setInsurerTel(String insurerTel) {
                this.insurerTel = insurerTel;
            }

            /**
             * Compare the returned String with equals; a null return means it was never set.
             */
            public String getIsInterBankLoan() {
                return isInterBankLoan;
            }

            public void setIsInterBankLoan(String isInterBankLoan) {
                this.isInterBankLoan = isInterBankLoan;
            }

            public String getIsPayInsurance() {
                return isPayInsurance;
            }

            public void setIsPayInsurance(String isPayInsurance) {
                this.isPayInsurance = isPayInsurance;
            }

            public String getIsPayInsuranceTxt() {
                return isPayInsuranceTxt;
            }

            public void setIsPayInsuranceTxt(String isPayInsuranceTxt) {
                this.isPayInsuranceTxt = isPayInsuranceTxt;
            }

            public int getKeepNum() {
                return keepNum;
            }

            public void setKeepNum(int keepNum) {
                this.keepNum = keepNum;
            }

            public String getLiveAddr() {
                return liveAddr;
            }

            public void setLiveAddr(String liveAddr) {
                this.liveAddr = liveAddr;
            }

            public String getLiveAddress() {
                return liveAddress;
            }

            public void setLiveAddress(String liveAddress) {
                this.liveAddress = liveAddress;
            }

            public long getLiveBeginDate() {
                return liveBeginDate;
            }

            public void setLiveBeginDate(long liveBeginDate) {
                this.liveBeginDate = liveBeginDate;
            }

            public String getLiveCity() {
                return liveCity;
            }

            public void setLiveCity(String liveCity) {
                this.liveCity = liveCity;
            }

            public String getLiveCityName() {
                return liveCityName;
            }

            public void setLiveCityName(String liveCityName) {
                this.liveCityName = liveCityName;
            }

            public String getLiveCounty() {
                return liveCounty;
            }

            public void setLiveCounty(String liveCounty) {
                this.liveCounty = liveCounty;
            }

            public String getLiveCountyName() {
                return liveCountyName;
            }

            public void setLiveCountyName(String liveCountyName) {
                this.liveCountyName = liveCountyName;
            }

            public String getLiveProvince() {
                return liveProvince;
            }

            public void setLiveProvince(String liveProvince) {
                this.liveProvince = liveProvince;
            }

            public String getLiveProvinceName() {
                return liveProvinceName;
            }

            public void setLiveProvinceName(String liveProvinceName) {
                this.liveProvinceName = liveProvinceName;
            }

            public String getLiveZip() {
                return liveZip;
            }

            public void setLiveZip(String liveZip) {
                this.liveZip = liveZip;
            }

            public String getMarrFlag() {
                return marrFlag;
            }

            public void setMarrFlag(String marrFlag) {
                this.marrFlag = marrFlag;
            }

            public String getMarrFlagTxt() {
                return marrFlagTxt;
            }

            public void setMarrFlagTxt(String marrFlagTxt) {
                this.marrFlagTxt = marrFlagTxt;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public Object getMonthRentAmt() {
                return monthRentAmt;
            }

            public void setMonthRentAmt(Object monthRentAmt) {
                this.monthRentAmt = monthRentAmt;
            }

            public String getNetCreditPassword() {
                return netCreditPassword;
            }

            public void setNetCreditPassword(String netCreditPassword) {
                this.netCreditPassword = netCreditPassword;
            }

            public String getNetCreditUsername() {
                return netCreditUsername;
            }

            public void setNetCreditUsername(String netCreditUsername) {
                this.netCreditUsername = netCreditUsername;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOtherContacts() {
                return otherContacts;
            }

            public void setOtherContacts(String otherContacts) {
                this.otherContacts = otherContacts;
            }

            public String getOtherIncome() {
                return otherIncome;
            }

            public void setOtherIncome(String otherIncome) {
                this.otherIncome = otherIncome;
            }

            public Object getPayAmt() {
                return payAmt;
            }

            public void setPayAmt(Object payAmt) {
                this.payAmt = payAmt;
            }

            public Object getPayPeriod() {
                return payPeriod;
            }

            public void setPayPeriod(Object payPeriod) {
                this.payPeriod = payPeriod;
            }

            public String getPriorityContactAddress() {
                return priorityContactAddress;
            }

            public void setPriorityContactAddress(String priorityContactAddress) {
                this.priorityContactAddress = priorityContactAddress;
            }

            public String getPriorityContactAddressTxt() {
                return priorityContactAddressTxt;
            }

            public void setPriorityContactAddressTxt(String priorityContactAddressTxt) {
                this.priorityContactAddressTxt = priorityContactAddressTxt;
            }

            public String getPrivateOwnerFlag() {
                return privateOwnerFlag;
            }

            public void setPrivateOwnerFlag(String privateOwnerFlag) {
                this.privateOwnerFlag = privateOwnerFlag;
            }

            public String getPrivateOwnerFlagTxt() {
                return privateOwnerFlagTxt;
            }

            public void setPrivateOwnerFlagTxt(String privateOwnerFlagTxt) {
                this.privateOwnerFlagTxt = privateOwnerFlagTxt;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getProfessionTxt() {
                return professionTxt;
            }

            public void setProfessionTxt(String professionTxt) {
                this.professionTxt = professionTxt;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getResidentialType() {
                return residentialType;
            }

            public void setResidentialType(String residentialType) {
                this.residentialType = residentialType;
            }

            public String getResidentialTypeTxt() {
                return residentialTypeTxt;
            }

            public void setResidentialTypeTxt(String residentialTypeTxt) {
                this.residentialTypeTxt = residentialTypeTxt;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getSexTxt() {
                return sexTxt;
            }

            public void setSexTxt(String sexTxt) {
                this.sexTxt = sexTxt;
            }

            public Object getTotalPayAmt() {
                return totalPayAmt;
            }

            public void setTotalPayAmt(Object totalPayAmt) {
                this.totalPayAmt = totalPayAmt;
            }
        }

        /**
         * Single remark record per DataBean. All twelve fields are Strings, remarkTime included,
         * so no date parsing happens here.
         */
        public static class AccepApplyRemarkBean implements Serializable{
            /**
             * Serialized remark records only read back while this number is unchanged.
             */
            private static final long serialVersionUID = 2564854876121671549L;

            private String applyId;
            private String bizId;
            private String id;
            private String operId;
            private String operType;
            private String qid;
            private String remark;
            /**
             * Because remarkTime is a String, sorting with compareTo orders by characters, not by
             * time: "10" sorts before "9". Chronological order only follows if every value uses
             * the same fixed-width layout.
             */
            private String remarkTime;
            private String remarkType;
            private String remarkTypeTxt;
            /**
             * remarker and remarkerName are separate Strings; setting one does not fill the other.
             */
            private String remarker;
            private String remarkerName;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemarkTime() {
                return remarkTime;
            }

            public void setRemarkTime(String remarkTime) {
                this.remarkTime = remarkTime;
            }

            public String getRemarkType() {
                return remarkType;
            }

            public void setRemarkType(String remarkType) {
                this.remarkType = remarkType;
            }

            public String getRemarkTypeTxt() {
                return remarkTypeTxt;
            }

            public void setRemarkTypeTxt(String remarkTypeTxt) {
                this.remarkTypeTxt = remarkTypeTxt;
            }

            public String getRemarker() {
                return remarker;
            }

            public void setRemarker(String remarker) {
                this.remarker = remarker;
            }

            public String getRemarkerName() {
                return remarkerName;
            }

            public void setRemarkerName(String remarkerName) {
                this.remarkerName = remarkerName;
            }
        }

        /**
         * Single loan-request record per DataBean. loanAmt and loanTerm are ints and eachTermAmt
         * is a double; nothing here computes one from the others.
         */
        public static class AccepApplyLoanBean implements Serializable{
            /**
             * Fixed UID for the loan record; keep it stable for stored instances to load.
             */
            private static final long serialVersionUID = 2564816497821514789L;

            private String applyId;
            private String bizId;
            /**
             * Stored as given rather than derived. For loanAmt 10000 and loanTerm 12, int division
             * 10000 / 12 would give 833, not 833.33, so a caller deriving a per-term figure must
             * divide in double arithmetic.
             */
            private double eachTermAmt;
            private String guarnType;
            private String guarnTypeTxt;
            private String id;
            /**
             * Whole units only, capped at 2147483647 by the int type, and 0 when unset.
             */
            private int loanAmt;
            private String loanPurpose;
            /**
             * loanPurposeNote sits beside the loanPurpose code and its Txt twin as a third
             * independent String.
             */
            private String loanPurposeNote;
            private String loanPurposeTxt;
            /**
             * An int count that defaults to 0. Dividing loanAmt by an unset loanTerm in int
             * arithmetic throws ArithmeticException.
             */
            private int loanTerm;
            private String loanType;
            private String loanTypeTxt;
            private String operId;
            private String operType;
            private String qid;
            private String repaySource;
            /**
             * repaySourceRemark is separate from the repaySource code and repaySourceTxt; none is
             * derived from another.
             */
            private String repaySourceRemark;
            private String repaySourceTxt;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public double getEachTermAmt() {
                return eachTermAmt;
            }

            public void setEachTermAmt(double eachTermAmt) {
                this.eachTermAmt = eachTermAmt;
            }

            public String getGuarnType() {
                return guarnType;
            }

            public void setGuarnType(String guarnType) {
                this.guarnType = guarnType;
            }

            public String getGuarnTypeTxt() {
                return guarnTypeTxt;
            }

            public void setGuarnTypeTxt(String guarnTypeTxt) {
                this.guarnTypeTxt = guarnTypeTxt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLoanAmt() {
                return loanAmt;
            }

            public void setLoanAmt(int loanAmt) {
                this.loanAmt = loanAmt;
            }

            public String getLoanPurpose() {
                return loanPurpose;
            }

            public void setLoanPurpose(String loanPurpose) {
                this.loanPurpose = loanPurpose;
            }

            public String getLoanPurposeNote() {
                return loanPurposeNote;
            }

            public void setLoanPurposeNote(String loanPurposeNote) {
                this.loanPurposeNote = loanPurposeNote;
            }

            public String getLoanPurposeTxt() {
                return loanPurposeTxt;
            }

            public void setLoanPurposeTxt(String loanPurposeTxt) {
                this.loanPurposeTxt = loanPurposeTxt;
            }

            public int getLoanTerm() {
                return loanTerm;
            }

            public void setLoanTerm(int loanTerm) {
                this.loanTerm = loanTerm;
            }

            public String getLoanType() {
                return loanType;
            }

            public void setLoanType(String loanType) {
                this.loanType = loanType;
            }

            public String getLoanTypeTxt() {
                return loanTypeTxt;
            }

            public void setLoanTypeTxt(String loanTypeTxt) {
                this.loanTypeTxt = loanTypeTxt;
            }

            public String getOperId() {
                return operId;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public String getOperType() {
                return operType;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getRepaySource() {
                return repaySource;
            }

            public void setRepaySource(String repaySource) {
                this.repaySource = repaySource;
            }

            public String getRepaySourceRemark() {
                return repaySourceRemark;
            }

            public void setRepaySourceRemark(String repaySourceRemark) {
                this.repaySourceRemark = repaySourceRemark;
            }

            public String getRepaySourceTxt() {
                return repaySourceTxt;
            }

            public void setRepaySourceTxt(String repaySourceTxt) {
                this.repaySourceTxt = repaySourceTxt;
            }
        }

        /**
         * Single application header per DataBean, and the only record here using BigDecimal. It
         * carries two time fields of different types: appDate as a long and createTime as a
         * String.
         */
        public static class AccepApplyInfoBean implements Serializable{
            /**
             * A stream holding this record deserializes only when its recorded UID equals this
             * one.
             */
            private static final long serialVersionUID = 2564812645711671549L;

            /**
             * A long, so an unset value reads 0. createTime is a String, and nothing keeps the two
             * consistent.
             */
            private long appDate;
            private String appOrgCode;
            private String appOrgId;
            private String appSerPerCode;
            private String appSerPerId;
            private String appSerPerName;
            private String appType;
            private String appTypeTxt;
            private String applyMainNo;
            /**
             * applyMainNo, applyParentSubNo and applySubNo are independent Strings; no
             * parent-child link between them is checked here.
             */
            private String applyParentSubNo;
            private String applySubNo;
            private String borrType;
            private String borrTypeTxt;
            private String bullType;
            private String busiState;
            private String channelBackFlag;
            private String comBorrFlag;
            private String comBorrFlagTxt;
            private String createTime;
            private String dataSource;
            /**
             * An int amount. emerType beside it is a String with no Txt twin.
             */
            private int emerAmt;
            private String emerType;
            private String famKnowFlag;
            private String famKnowFlagTxt;
            private String id;
            private String insurancePlan;
            private String intrMob;
            private String intrName;
            private String knowerName;
            private String knowerRelation;
            private String knowerRelationTxt;
            /**
             * BigDecimal keeps exact decimal values, but equals also compares scale: 1.0 and 1.00
             * are not equal by equals, while compareTo returns 0. Compare these amounts with
             * compareTo.
             */
            private BigDecimal maxAmount;
            /**
             * No check keeps minAmount at or below maxAmount. Either may also be null, and calling
             * compareTo on a null one throws NullPointerException.
             */
            private BigDecimal minAmount;
            private String proCode;
            private String proId;
            private String proName;
            private String processInstanceId;
            private String productOptional;
            /**
             * An int counter, 0 when unset.
             */
            private int reconsidernum;
            private String salPerCode;
            private String salPerId;
            private String salPerName;
            private String salPerOrgId;
            private String salPerTel;
            private String signOrgCode;
            private String signOrgName;
            /**
             * sourcesChan, sourcesChanRemark and sourcesChanTxt are three separate Strings, set
             * independently.
             */
            private String sourcesChan;
            private String sourcesChanRemark;
            private String sourcesChanTxt;
            private String synStatus;
            /**
             * The five teamLeader fields, like the five salPer fields above, are unrelated Strings
             * as far as this class goes; no lookup fills one from another.
             */
            private String teamLeaderCode;
            private String teamLeaderId;
            private String teamLeaderName;
            private String teamLeaderOrgId;
            private String teamLeaderSubOrgId;

            /**
             * These two accessor pairs are declared ahead of the rest; declaration order has no
             * effect on what they return.
             */
            public String getInsurancePlan() {
                return insurancePlan;
            }

            public void setInsurancePlan(String insurancePlan) {
                this.insurancePlan = insurancePlan;
            }

            public String getProductOptional() {
                return productOptional;
            }

            public void setProductOptional(String productOptional) {
                this.productOptional = productOptional;
            }

            public long getAppDate() {
                return appDate;
            }

            public void setAppDate(long appDate) {
                this.appDate = appDate;
            }

            public String getAppOrgCode() {
                return appOrgCode;
            }

            public void setAppOrgCode(String appOrgCode) {
                this.appOrgCode = appOrgCode;
            }

            public String getAppOrgId() {
                return appOrgId;
            }

            public void setAppOrgId(String appOrgId) {
                this.appOrgId = appOrgId;
            }

            public String getAppSerPerCode() {
                return appSerPerCode;
            }

            public void setAppSerPerCode(String appSerPerCode) {
                this.appSerPerCode = appSerPerCode;
            }

            public String getAppSerPerId() {
                return appSerPerId;
            }

            public void setAppSerPerId(String appSerPerId) {
                this.appSerPerId = appSerPerId;
            }

            public String getAppSerPerName() {
                return appSerPerName;
            }

            public void setAppSerPerName(String appSerPerName) {
                this.appSerPerName = appSerPerName;
            }

            public String getAppType() {
                return appType;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public String getAppTypeTxt() {
                return appTypeTxt;
            }

            public void setAppTypeTxt(String appTypeTxt) {
                this.appTypeTxt = appTypeTxt;
            }

            public String getApplyMainNo() {
                return applyMainNo;
            }

            public void setApplyMainNo(String applyMainNo) {
                this.applyMainNo = applyMainNo;
            }

            public String getApplyParentSubNo() {
                return applyParentSubNo;
            }

            public void setApplyParentSubNo(String applyParentSubNo) {
                this.applyParentSubNo = applyParentSubNo;
            }

            public String getApplySubNo() {
                return applySubNo;
            }

            public void setApplySubNo(String applySubNo) {
                this.applySubNo = applySubNo;
            }

            public String getBorrType() {
                return borrType;
            }

            public void setBorrType(String borrType) {
                this.borrType = borrType;
            }

            public String getBorrTypeTxt() {
                return borrTypeTxt;
            }

            public void setBorrTypeTxt(String borrTypeTxt) {
                this.borrTypeTxt = borrTypeTxt;
            }

            public String getBullType() {
                return bullType;
            }

            public void setBullType(String bullType) {
                this.bullType = bullType;
            }

            public String getBusiState() {
                return busiState;
            }

            public void setBusiState(String busiState) {
                this.busiState = busiState;
            }

            public String getChannelBackFlag() {
                return channelBackFlag;
            }

            public void setChannelBackFlag(String channelBackFlag) {
                this.channelBackFlag = channelBackFlag;
            }

            public String getComBorrFlag() {
                return comBorrFlag;
            }

            public void setComBorrFlag(String comBorrFlag) {
                this.comBorrFlag = comBorrFlag;
            }

            public String getComBorrFlagTxt() {
                return comBorrFlagTxt;
            }

            public void setComBorrFlagTxt(String comBorrFlagTxt) {
                this.comBorrFlagTxt = comBorrFlagTxt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDataSource() {
                return dataSource;
            }

            public void setDataSource(String dataSource) {
                this.dataSource = dataSource;
            }

            public int getEmerAmt() {
                return emerAmt;
            }

            public void setEmerAmt(int emerAmt) {
                this.emerAmt = emerAmt;
            }

            public String getEmerType() {
                return emerType;
            }

            public void setEmerType(String emerType) {
                this.emerType = emerType;
            }

            public String getFamKnowFlag() {
                return famKnowFlag;
            }

            public void setFamKnowFlag(String famKnowFlag) {
                this.famKnowFlag = famKnowFlag;
            }

            public String getFamKnowFlagTxt() {
                return famKnowFlagTxt;
            }

            public void setFamKnowFlagTxt(String famKnowFlagTxt) {
                this.famKnowFlagTxt = famKnowFlagTxt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntrMob() {
                return intrMob;
            }

            public void setIntrMob(String intrMob) {
                this.intrMob = intrMob;
            }

            public String getIntrName() {
                return intrName;
            }

            public void setIntrName(String intrName) {
                this.intrName = intrName;
            }

            public String getKnowerName() {
                return knowerName;
            }

            public void setKnowerName(String knowerName) {
                this.knowerName = knowerName;
            }

            public String getKnowerRelation() {
                return knowerRelation;
            }

            public void setKnowerRelation(String knowerRelation) {
                this.knowerRelation = knowerRelation;
            }

            public String getKnowerRelationTxt() {
                return knowerRelationTxt;
            }

            public void setKnowerRelationTxt(String knowerRelationTxt) {
                this.knowerRelationTxt = knowerRelationTxt;
            }

            /**
             * Returns the stored BigDecimal. BigDecimal is immutable, so handing out this
             * reference does not let a caller change the field's value.
             */
            public BigDecimal getMaxAmount() {
                return maxAmount;
            }

            /**
             * Stores the reference as given, null included; no scale or rounding is applied.
             */
            public void setMaxAmount(BigDecimal maxAmount) {
                this.maxAmount = maxAmount;
            }

            public BigDecimal getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(BigDecimal minAmount) {
                this.minAmount = minAmount;
            }

            public String getProCode() {
                return proCode;
            }

            public void setProCode(String proCode) {
                this.proCode = proCode;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public String getProcessInstanceId() {
                return processInstanceId;
            }

            public void setProcessInstanceId(String processInstanceId) {
                this.processInstanceId = processInstanceId;
            }

            public int getReconsidernum() {
                return reconsidernum;
            }

            public void setReconsidernum(int reconsidernum) {
                this.reconsidernum = reconsidernum;
            }

            public String getSalPerCode() {
                return salPerCode;
            }

            public void setSalPerCode(String salPerCode) {
                this.salPerCode = salPerCode;
            }

            public String getSalPerId() {
                return salPerId;
            }

            public void setSalPerId(String salPerId) {
                this.salPerId = salPerId;
            }

            public String getSalPerName() {
                return salPerName;
            }

            public void setSalPerName(String salPerName) {
                this.salPerName = salPerName;
            }

            public String getSalPerOrgId() {
                return salPerOrgId;
            }

            public void setSalPerOrgId(String salPerOrgId) {
                this.salPerOrgId = salPerOrgId;
            }

            public String getSalPerTel() {
                return salPerTel;
            }

            public void setSalPerTel(String salPerTel) {
                this.salPerTel = salPerTel;
            }

            public String getSignOrgCode() {
                return signOrgCode;
            }

            public void setSignOrgCode(String signOrgCode) {
                this.signOrgCode = signOrgCode;
            }

            public String getSignOrgName() {
                return signOrgName;
            }

            public void setSignOrgName(String signOrgName) {
                this.signOrgName = signOrgName;
            }

            public String getSourcesChan() {
                return sourcesChan;
            }

            public void setSourcesChan(String sourcesChan) {
                this.sourcesChan = sourcesChan;
            }

            public String getSourcesChanRemark() {
                return sourcesChanRemark;
            }

            public void setSourcesChanRemark(String sourcesChanRemark) {
                this.sourcesChanRemark = sourcesChanRemark;
            }

            public String getSourcesChanTxt() {
                return sourcesChanTxt;
            }

            public void setSourcesChanTxt(String sourcesChanTxt) {
                this.sourcesChanTxt = sourcesChanTxt;
            }

            public String getSynStatus() {
                return synStatus;
            }

            public void setSynStatus(String synStatus) {
                this.synStatus = synStatus;
            }

            public String getTeamLeaderCode() {
                return teamLeaderCode;
            }

            public void setTeamLeaderCode(String teamLeaderCode) {
                this.teamLeaderCode = teamLeaderCode;
            }

            public String getTeamLeaderId() {
                return teamLeaderId;
            }

            public void setTeamLeaderId(String teamLeaderId) {
                this.teamLeaderId = teamLeaderId;
            }

            public String getTeamLeaderName() {
                return teamLeaderName;
            }

            public void setTeamLeaderName(String teamLeaderName) {
                this.teamLeaderName = teamLeaderName;
            }

            public String getTeamLeaderOrgId() {
                return teamLeaderOrgId;
            }

            public void setTeamLeaderOrgId(String teamLeaderOrgId) {
                this.teamLeaderOrgId = teamLeaderOrgId;
            }

            public String getTeamLeaderSubOrgId() {
                return teamLeaderSubOrgId;
            }

            public void setTeamLeaderSubOrgId(String teamLeaderSubOrgId) {
                this.teamLeaderSubOrgId = teamLeaderSubOrgId;
            }
        }
    }
}
