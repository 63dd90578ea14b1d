/*
 * Holds a loan billing response as plain data. The class adds a list of DataBean records to what
 * it inherits from HttpEntity. Each record carries account-level loan figures plus a list of
 * per-period RepayRecycleListBean entries. No method computes, checks or converts anything: every
 * accessor reads or writes one field directly, so values leave exactly as they were set.
 */
package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.io.Serializable;
import java.util.List;

public class LoanBills extends HttpEntity {


    /**
     * Stays null until setData is called, so callers iterating it must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing LoanBills instance. It implements
     * Serializable, which LoanBills itself does not add, so these records can be written out on
     * their own through Java serialization.
     */
    public static class DataBean implements Serializable{

        /**
         * Changing this constant makes previously serialized DataBean bytes fail to read back with
         * InvalidClassException, so keep it fixed unless old forms are meant to be rejected.
         */
        private static final long serialVersionUID = 6584238654080613254L;

        private String accountState;
        private String accountStateTxt;
        private String applyId;
        /**
         * Primitive int fields here default to 0 when never set, so a 0 can't be told apart from
         * an unset value.
         */
        private int arrDaysSum;
        private int arrTermSum;
        /**
         * Stored as double, unlike the BigDecimal contAmt in LoanProgress, so moving a value
         * between them needs a conversion such as BigDecimal.valueOf(contAmt).
         */
        private double contAmt;
        private int currTerm;
        private int currTermTheory;
        private int loanTerm;
        /**
         * Paired with overFlagTxt. The two are written by separate setters, and nothing keeps the
         * code and its text in step.
         */
        private String overFlag;
        private String overFlagTxt;
        private String productOptional;
        private String productOptionalTxt;
        private double repayAmtSum;
        /**
         * Serializing this record with a non-empty list succeeds only if every element is
         * Serializable, which RepayRecycleListBean declares. The list object's own class must be
         * serializable as well.
         */
        private List<RepayRecycleListBean> repayRecycleList;
        /**
         * Plain string with no format check, null until set.
         */
        private String payOffCertUrl;

        public String getPayOffCertUrl() {
            return payOffCertUrl;
        }

        public void setPayOffCertUrl(String payOffCertUrl) {
            this.payOffCertUrl = payOffCertUrl;
        }

        public String getAccountState() {
            return accountState;
        }

        public void setAccountState(String accountState) {
            this.accountState = accountState;
        }

        public String getAccountStateTxt() {
            return accountStateTxt;
        }

        public void setAccountStateTxt(String accountStateTxt) {
            this.accountStateTxt = accountStateTxt;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public int getArrDaysSum() {
            return arrDaysSum;
        }

        public void setArrDaysSum(int arrDaysSum) {
            this.arrDaysSum = arrDaysSum;
        }

        public int getArrTermSum() {
            return arrTermSum;
        }

        public void setArrTermSum(int arrTermSum) {
            this.arrTermSum = arrTermSum;
        }

        public double getContAmt() {
            return contAmt;
        }

        public void setContAmt(double contAmt) {
            this.contAmt = contAmt;
        }

        public int getCurrTerm() {
            return currTerm;
        }

        public void setCurrTerm(int currTerm) {
            this.currTerm = currTerm;
        }

        public int getCurrTermTheory() {
            return currTermTheory;
        }

        public void setCurrTermTheory(int currTermTheory) {
            this.currTermTheory = currTermTheory;
        }

        public int getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(int loanTerm) {
            this.loanTerm = loanTerm;
        }

        public String getOverFlag() {
            return overFlag;
        }

        public void setOverFlag(String overFlag) {
            this.overFlag = overFlag;
        }

        public String getOverFlagTxt() {
            return overFlagTxt;
        }

        public void setOverFlagTxt(String overFlagTxt) {
            this.overFlagTxt = overFlagTxt;
        }

        public String getProductOptional() {
            return productOptional;
        }

        public void setProductOptional(String productOptional) {
            this.productOptional = productOptional;
        }

        public String getProductOptionalTxt() {
            return productOptionalTxt;
        }

        public void setProductOptionalTxt(String productOptionalTxt) {
            this.productOptionalTxt = productOptionalTxt;
        }

        public double getRepayAmtSum() {
            return repayAmtSum;
        }

        public void setRepayAmtSum(double repayAmtSum) {
            this.repayAmtSum = repayAmtSum;
        }

        public List<RepayRecycleListBean> getRepayRecycleList() {
            return repayRecycleList;
        }

        public void setRepayRecycleList(List<RepayRecycleListBean> repayRecycleList) {
            this.repayRecycleList = repayRecycleList;
        }

        /**
         * Static accessor to the constant, so it returns the same value regardless of instance.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        /**
         * One entry of the per-period list. Like its container it is static nested and
         * Serializable, with its own fixed version constant that must stay unchanged for old
         * serialized forms to load.
         */
        public static class RepayRecycleListBean implements Serializable{

            private static final long serialVersionUID = 8541258654080613254L;

            /**
             * The two amount fields are independent doubles. Nothing here keeps
             * actualEachTermAmtSum in any relation to eachTermAmtSum, so any comparison of the two
             * belongs to the caller.
             */
            private double actualEachTermAmtSum;
            private double eachTermAmtSum;
            private String id;
            private String overFlag;
            private String overFlagTxt;
            private String payoffFlag;
            private String payoffFlagTxt;
            /**
             * Int, default 0. Nothing checks it against the container's loanTerm or currTerm.
             */
            private int period;
            /**
             * Held as a raw long with no unit or time zone attached, and defaults to 0 when unset.
             * Whoever reads it decides how to turn it into a date.
             */
            private long repayDate;

            public double getActualEachTermAmtSum() {
                return actualEachTermAmtSum;
            }

            public void setActualEachTermAmtSum(double actualEachTermAmtSum) {
                this.actualEachTermAmtSum = actualEachTermAmtSum;
            }

            public double getEachTermAmtSum() {
                return eachTermAmtSum;
            }

            public void setEachTermAmtSum(double eachTermAmtSum) {
                this.eachTermAmtSum = eachTermAmtSum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOverFlag() {
                return overFlag;
            }

            public void setOverFlag(String overFlag) {
                this.overFlag = overFlag;
            }

            public String getOverFlagTxt() {
                return overFlagTxt;
            }

            public void setOverFlagTxt(String overFlagTxt) {
                this.overFlagTxt = overFlagTxt;
            }

            public String getPayoffFlag() {
                return payoffFlag;
            }

            public void setPayoffFlag(String payoffFlag) {
                this.payoffFlag = payoffFlag;
            }

            public String getPayoffFlagTxt() {
                return payoffFlagTxt;
            }

            public void setPayoffFlagTxt(String payoffFlagTxt) {
                this.payoffFlagTxt = payoffFlagTxt;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public long getRepayDate() {
                return repayDate;
            }

            public void setRepayDate(long repayDate) {
                this.repayDate = repayDate;
            }

            public static long getSerialVersionUID() {
                return serialVersionUID;
            }
        }
    }
}
