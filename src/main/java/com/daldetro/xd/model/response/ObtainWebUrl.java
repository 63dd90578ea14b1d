/*
 * Carries a payload of address strings: the public data field holds an inner Data object whose
 * String fields each have a plain getter and setter. Values are stored and returned unchanged;
 * nothing here builds, joins or checks an address. The data field is not initialized, so it is
 * null until setData or a mapper assigns it, and every read needs a null check first.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * Description: 获取web地址的
 */

public class ObtainWebUrl extends HttpEntity {


    /**
     * The field is public and also wrapped by accessors, so direct assignment bypasses setData.
     * Unlike some sibling responses, it gets no default object.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Stores the given reference, null included.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so new Data() outside this class needs an enclosing
     * instance, written as outer.new Data(). Each Data keeps a hidden reference to its outer
     * object for as long as it lives.
     */
    public class Data {

        //受托保险协议
        private String aggreeInsureCertificate;
        //放款通知业务管理制度
        private String notificationLanBusiness;
       //借款意向书（与暂收款合并）
        private String letterOfCredit;
        //委托与授权书
        private String entrustmentAndAuthorization;

        //授信策略
        private String creditStrategy;
        //划款提醒书
        private String paymentReminderLetter;
        //委托划款授权书
        private String entrustDrawAuthor;
        //借款和咨询协议/代理服务合同（与委托和授权合并）
        private String borrowProtocol;
        //借款咨询协议
        private String borrowAdvisoryProtocol;
        //借款协议
        private String loanProtocol;
        //授权书
        private String powerOfAttorney;
        //合同PDF
        private String contPdfFileUrl;
        //测算页面
        private String loanCalcUrl;
        //关于我们
        private String aboutUsUrl;
        //轮播图
        private String carouselFigureUrl;
        //使用协议
        private String useAgreementUrl;
        //认证信息
        private String certificateUrl;
        //保存文件地址
        private String fileUrlPrefix;

        /**
         * The accessors are ordered differently from the fields, starting here with
         * notificationLanBusiness. When adding a field, search by name rather than position.
         */
        public String getNotificationLanBusiness() {
            return notificationLanBusiness;
        }

        public void setNotificationLanBusiness(String notificationLanBusiness) {
            this.notificationLanBusiness = notificationLanBusiness;
        }

        public String getLetterOfCredit() {
            return letterOfCredit;
        }

        public void setLetterOfCredit(String letterOfCredit) {
            this.letterOfCredit = letterOfCredit;
        }

        public String getEntrustmentAndAuthorization() {
            return entrustmentAndAuthorization;
        }

        public void setEntrustmentAndAuthorization(String entrustmentAndAuthorization) {
            this.entrustmentAndAuthorization = entrustmentAndAuthorization;
        }

        /**
         * aggreeInsureCertificate keeps that spelling in the field, getter and setter alike. A
         * rename must change all three together, and the matching key too if the class is mapped
         * by field name.
         */
        public String getAggreeInsureCertificate() {
            return aggreeInsureCertificate;
        }

        public void setAggreeInsureCertificate(String aggreeInsureCertificate) {
            this.aggreeInsureCertificate = aggreeInsureCertificate;
        }

        public String getCreditStrategy() {
            return creditStrategy;
        }

        public void setCreditStrategy(String creditStrategy) {
            this.creditStrategy = creditStrategy;
        }

        public String getPaymentReminderLetter() {
            return paymentReminderLetter;
        }

        public void setPaymentReminderLetter(String paymentReminderLetter) {
            this.paymentReminderLetter = paymentReminderLetter;
        }

        public String getEntrustDrawAuthor() {
            return entrustDrawAuthor;
        }

        /**
         * borrowProtocol and borrowAdvisoryProtocol are separate fields; storing one leaves the
         * other unchanged.
         */
        public void setEntrustDrawAuthor(String entrustDrawAuthor) {
            this.entrustDrawAuthor = entrustDrawAuthor;
        }

        public String getBorrowProtocol() {
            return borrowProtocol;
        }

        public void setBorrowProtocol(String borrowProtocol) {
            this.borrowProtocol = borrowProtocol;
        }

        public String getBorrowAdvisoryProtocol() {
            return borrowAdvisoryProtocol;
        }

        public void setBorrowAdvisoryProtocol(String borrowAdvisoryProtocol) {
            this.borrowAdvisoryProtocol = borrowAdvisoryProtocol;
        }

        public String getLoanProtocol() {
            return loanProtocol;
        }

        public void setLoanProtocol(String loanProtocol) {
            this.loanProtocol = loanProtocol;
        }

        public String getPowerOfAttorney() {
            return powerOfAttorney;
        }

        public void setPowerOfAttorney(String powerOfAttorney) {
            this.powerOfAttorney = powerOfAttorney;
        }

        /**
         * Returned exactly as stored. Any combining with other strings happens in callers, not
         * here.
         */
        public String getFileUrlPrefix() {
            return fileUrlPrefix;
        }

        public void setFileUrlPrefix(String fileUrlPrefix) {
            this.fileUrlPrefix = fileUrlPrefix;
        }

        /**
         * Returns null until a value is set, so callers opening the address should check for that.
         */
        public String getContPdfFileUrl() {
            return contPdfFileUrl;
        }

        public void setContPdfFileUrl(String contPdfFileUrl) {
            this.contPdfFileUrl = contPdfFileUrl;
        }

        public String getLoanCalcUrl() {
            return loanCalcUrl;
        }

        public void setLoanCalcUrl(String loanCalcUrl) {
            this.loanCalcUrl = loanCalcUrl;
        }

        public String getAboutUsUrl() {
            return aboutUsUrl;
        }

        public void setAboutUsUrl(String aboutUsUrl) {
            this.aboutUsUrl = aboutUsUrl;
        }

        /**
         * Each getter in this block simply returns its field, so every one yields null for a value
         * that was never set.
         */
        public String getCarouselFigureUrl() {
            return carouselFigureUrl;
        }

        public void setCarouselFigureUrl(String carouselFigureUrl) {
            this.carouselFigureUrl = carouselFigureUrl;
        }

        public String getUseAgreementUrl() {
            return useAgreementUrl;
        }

        public void setUseAgreementUrl(String useAgreementUrl) {
            this.useAgreementUrl = useAgreementUrl;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        /**
         * This is the last accessor pair. A new field needs both a declaration above and its own
         * getter and setter here, since none are generated.
         */
        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }
    }
}
