package com.daldetro.xd.model.request.business;

/**
 * 申请信息, 一次提交四部分: 申请, 借款, 备注, 客户基本信息
 */
public class ApplicationInfo {

    private accepApplyInfo applyInfo;
    private accepApplyLoan accepApplyLoan;
    private accepApplyRemark accepApplyRemark;
    private accepCusBasicInfo accepCusBasicInfo;

    public accepApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(accepApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public accepApplyLoan getAccepApplyLoan() {
        return accepApplyLoan;
    }

    public void setAccepApplyLoan(accepApplyLoan accepApplyLoan) {
        this.accepApplyLoan = accepApplyLoan;
    }

    public accepApplyRemark getAccepApplyRemark() {
        return accepApplyRemark;
    }

    public void setAccepApplyRemark(accepApplyRemark accepApplyRemark) {
        this.accepApplyRemark = accepApplyRemark;
    }

    public accepCusBasicInfo getAccepCusBasicInfo() {
        return accepCusBasicInfo;
    }

    public void setAccepCusBasicInfo(accepCusBasicInfo accepCusBasicInfo) {
        this.accepCusBasicInfo = accepCusBasicInfo;
    }

    /**
     * 申请: 保险计划, 家人是否知晓, 获客渠道, 推荐人, 产品
     */
    public static class accepApplyInfo {

        private String id;
        private int insurancePlan;
        private String famKnowFlag;
        private String knowerName;
        private String knowerRelation;
        private String sourcesChan;
        private String intrMob;
        private String intrName;
        private String proId;
        private String proCode;
        private String proName;
        private String productOptional;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInsurancePlan() {
            return insurancePlan;
        }

        public void setInsurancePlan(int insurancePlan) {
            this.insurancePlan = insurancePlan;
        }

        public String getFamKnowFlag() {
            return famKnowFlag;
        }

        public void setFamKnowFlag(String famKnowFlag) {
            this.famKnowFlag = famKnowFlag;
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

        public String getSourcesChan() {
            return sourcesChan;
        }

        public void setSourcesChan(String sourcesChan) {
            this.sourcesChan = sourcesChan;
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

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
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

        public String getProductOptional() {
            return productOptional;
        }

        public void setProductOptional(String productOptional) {
            this.productOptional = productOptional;
        }
    }

    /**
     * 借款: 金额, 月还款额, 期限 (均为文本), 用途编码
     */
    public static class accepApplyLoan {

        private String id;
        private String applyId;
        private String loanAmt;
        private String eachTermAmt;
        private String loanTerm;
        private String loanPurpose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getLoanAmt() {
            return loanAmt;
        }

        public void setLoanAmt(String loanAmt) {
            this.loanAmt = loanAmt;
        }

        public String getEachTermAmt() {
            return eachTermAmt;
        }

        public void setEachTermAmt(String eachTermAmt) {
            this.eachTermAmt = eachTermAmt;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public String getLoanPurpose() {
            return loanPurpose;
        }

        public void setLoanPurpose(String loanPurpose) {
            this.loanPurpose = loanPurpose;
        }
    }

    /**
     * 备注
     */
    public static class accepApplyRemark {

        private String id;
        private String applyId;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * 客户基本信息与网络信贷账号
     */
    public static class accepCusBasicInfo {

        private String id;
        private String applyId;
        private String custName;
        private String certCode;
        private String mobile;
        private String accountCode;
        private String netCreditUsername;
        private String netCreditPassword;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getNetCreditUsername() {
            return netCreditUsername;
        }

        public void setNetCreditUsername(String netCreditUsername) {
            this.netCreditUsername = netCreditUsername;
        }

        public String getNetCreditPassword() {
            return netCreditPassword;
        }

        public void setNetCreditPassword(String netCreditPassword) {
            this.netCreditPassword = netCreditPassword;
        }
    }
}
