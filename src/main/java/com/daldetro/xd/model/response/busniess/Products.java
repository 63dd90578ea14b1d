/*
 * Models a product list response. Each DataBean describes one product with its amount bounds, type
 * codes and a nested list of SmRateListBean rate entries. The whole tree is plain fields behind
 * one getter and one setter each. No method validates ranges, interprets the Object-typed values
 * or links a product to its rates beyond holding the list, so every such rule lives with the
 * caller. Several fields are typed Object: they accept a value of any type and must be
 * type-checked before use.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.math.BigDecimal;
import java.util.List;

public class Products extends HttpEntity {


    /**
     * Null until setData runs. The getter returns the held list reference directly.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be instantiated without a Products instance. It does not implement
     * Serializable.
     */
    public static class DataBean {

        private String appdurationStr;
        private String bizId;
        /**
         * Declared as Object, so whatever value is set is kept as is. A caller must test it with
         * instanceof before casting, or a wrong cast throws ClassCastException at runtime; the
         * same holds for seq.
         */
        private Object debtRate;
        private String id;
        private String matchPattern;
        /**
         * Compare these bounds with compareTo, not equals: new BigDecimal("5000") and new
         * BigDecimal("5000.00") are equal by compareTo but unequal by equals, since their scales
         * are 0 and 2. Nothing here enforces minAmount <= maxAmount, and either may be null.
         */
        private BigDecimal maxAmount;
        private BigDecimal minAmount;
        private String operId;
        private String operType;
        private String proCode;
        private String proName;
        /**
         * Paired with proTypeTxt. The two are set separately and nothing keeps them consistent.
         */
        private String proType;
        private String proTypeTxt;
        private String qid;
        private String remark;
        private Object seq;
        /**
         * Free-form string. This code gives it no fixed set of values.
         */
        private String validFlag;
        /**
         * Null until set. A product and its rate entries are linked only by sitting in this list;
         * nothing cross-checks each entry's proCode or proId against this product's proCode or id.
         */
        private List<SmRateListBean> smRateList;

        public String getAppdurationStr() {
            return appdurationStr;
        }

        public void setAppdurationStr(String appdurationStr) {
            this.appdurationStr = appdurationStr;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public Object getDebtRate() {
            return debtRate;
        }

        public void setDebtRate(Object debtRate) {
            this.debtRate = debtRate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMatchPattern() {
            return matchPattern;
        }

        public void setMatchPattern(String matchPattern) {
            this.matchPattern = matchPattern;
        }

        public BigDecimal getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(BigDecimal maxAmount) {
            this.maxAmount = maxAmount;
        }

        public BigDecimal getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(BigDecimal minAmount) {
            this.minAmount = minAmount;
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

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getProTypeTxt() {
            return proTypeTxt;
        }

        public void setProTypeTxt(String proTypeTxt) {
            this.proTypeTxt = proTypeTxt;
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

        public Object getSeq() {
            return seq;
        }

        public void setSeq(Object seq) {
            this.seq = seq;
        }

        public String getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }

        /**
         * Returns the held list itself, so edits through it change this product's rates.
         */
        public List<SmRateListBean> getSmRateList() {
            return smRateList;
        }

        public void setSmRateList(List<SmRateListBean> smRateList) {
            this.smRateList = smRateList;
        }

        /**
         * One rate entry of a product. It mixes primitive doubles, which read 0.0 when unset, with
         * Object fields, which read null when unset, so only the Object ones can show absence.
         */
        public static class SmRateListBean {

            /**
             * Int, whole numbers only, 0 when unset. The product's appdurationStr is a separate
             * String, and nothing derives one from the other.
             */
            private int appduration;
            /**
             * Object-typed like the other fee-rate fields, so the stored value keeps its runtime
             * type. Check it with instanceof, for example against Number, before doing arithmetic.
             */
            private Object auditFeeRate;
            private String bizId;
            private Object consultFeeRate;
            private String currSign;
            /**
             * Primitive double, so an unset value reads as 0.0 and cannot be told from a real
             * zero.
             */
            private double defaultRate;
            /**
             * Object type: the value is kept in whatever form it was given, and no date parsing
             * happens here.
             */
            private Object effDate;
            private String id;
            /**
             * Plain double. Binary floating point can't hold most decimal fractions exactly (0.1
             * is stored as a nearby binary value), so round when formatting for display.
             */
            private double loanRateYr;
            private Object minServiceFeeAmt;
            private String operId;
            private String operType;
            private Object penaltyRate;
            private Object platreFeeRate;
            private String proCode;
            private String proId;
            private String qid;
            private String rateCode;
            /**
             * Paired with repayWayTxt. The two are set independently, and nothing keeps them in
             * step.
             */
            private String repayWay;
            private String repayWayTxt;
            private Object returnFeeRate;
            /**
             * Declared Object, so no numeric range applies here. Check its runtime type before
             * casting.
             */
            private Object returnMaxTerm;
            private Object serviceFeeRate;
            /**
             * Same double rules as loanRateYr. No method combines it with the other rates.
             */
            private double synthesisRateM;
            private String validFlag;

            public int getAppduration() {
                return appduration;
            }

            public void setAppduration(int appduration) {
                this.appduration = appduration;
            }

            public Object getAuditFeeRate() {
                return auditFeeRate;
            }

            public void setAuditFeeRate(Object auditFeeRate) {
                this.auditFeeRate = auditFeeRate;
            }

            public String getBizId() {
                return bizId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public Object getConsultFeeRate() {
                return consultFeeRate;
            }

            public void setConsultFeeRate(Object consultFeeRate) {
                this.consultFeeRate = consultFeeRate;
            }

            public String getCurrSign() {
                return currSign;
            }

            public void setCurrSign(String currSign) {
                this.currSign = currSign;
            }

            public double getDefaultRate() {
                return defaultRate;
            }

            public void setDefaultRate(double defaultRate) {
                this.defaultRate = defaultRate;
            }

            public Object getEffDate() {
                return effDate;
            }

            public void setEffDate(Object effDate) {
                this.effDate = effDate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getLoanRateYr() {
                return loanRateYr;
            }

            public void setLoanRateYr(double loanRateYr) {
                this.loanRateYr = loanRateYr;
            }

            public Object getMinServiceFeeAmt() {
                return minServiceFeeAmt;
            }

            public void setMinServiceFeeAmt(Object minServiceFeeAmt) {
                this.minServiceFeeAmt = minServiceFeeAmt;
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

            public Object getPenaltyRate() {
                return penaltyRate;
            }

            public void setPenaltyRate(Object penaltyRate) {
                this.penaltyRate = penaltyRate;
            }

            public Object getPlatreFeeRate() {
                return platreFeeRate;
            }

            public void setPlatreFeeRate(Object platreFeeRate) {
                this.platreFeeRate = platreFeeRate;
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

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public String getRateCode() {
                return rateCode;
            }

            public void setRateCode(String rateCode) {
                this.rateCode = rateCode;
            }

            public String getRepayWay() {
                return repayWay;
            }

            public void setRepayWay(String repayWay) {
                this.repayWay = repayWay;
            }

            public String getRepayWayTxt() {
                return repayWayTxt;
            }

            public void setRepayWayTxt(String repayWayTxt) {
                this.repayWayTxt = repayWayTxt;
            }

            public Object getReturnFeeRate() {
                return returnFeeRate;
            }

            public void setReturnFeeRate(Object returnFeeRate) {
                this.returnFeeRate = returnFeeRate;
            }

            public Object getReturnMaxTerm() {
                return returnMaxTerm;
            }

            public void setReturnMaxTerm(Object returnMaxTerm) {
                this.returnMaxTerm = returnMaxTerm;
            }

            public Object getServiceFeeRate() {
                return serviceFeeRate;
            }

            public void setServiceFeeRate(Object serviceFeeRate) {
                this.serviceFeeRate = serviceFeeRate;
            }

            public double getSynthesisRateM() {
                return synthesisRateM;
            }

            public void setSynthesisRateM(double synthesisRateM) {
                this.synthesisRateM = synthesisRateM;
            }

            public String getValidFlag() {
                return validFlag;
            }

            public void setValidFlag(String validFlag) {
                this.validFlag = validFlag;
            }
        }
    }
}
