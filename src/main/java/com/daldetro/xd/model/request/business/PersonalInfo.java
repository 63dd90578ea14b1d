package com.daldetro.xd.model.request.business;

/**
 * 个人信息. 标志与类型为选择器里的编码; liveBeginDate 为毫秒时间戳的文本; home* 为户籍地址, live* 为现居地址.
 */
public class PersonalInfo {

    private String id;
    private String applyId;
    private String diplomaFlag;
    private String marrFlag;
    private String childFlag;
    private String keepNum;
    private String residentialType;
    private String liveBeginDate;
    private String privateOwnerFlag;
    private String homeProvince;
    private String homeProvinceName;
    private String homeCity;
    private String homeCityName;
    private String homeCounty;
    private String homeCountyName;
    private String homeAddress;
    private String homeDetailAddr;
    private String homeAddressSame;
    private String liveProvince;
    private String liveProvinceName;
    private String liveCity;
    private String liveCityName;
    private String liveCounty;
    private String liveCountyName;
    private String liveAddress;
    private String liveAddr;
    private String productOptional;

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

    public String getDiplomaFlag() {
        return diplomaFlag;
    }

    public void setDiplomaFlag(String diplomaFlag) {
        this.diplomaFlag = diplomaFlag;
    }

    public String getMarrFlag() {
        return marrFlag;
    }

    public void setMarrFlag(String marrFlag) {
        this.marrFlag = marrFlag;
    }

    public String getChildFlag() {
        return childFlag;
    }

    public void setChildFlag(String childFlag) {
        this.childFlag = childFlag;
    }

    public String getKeepNum() {
        return keepNum;
    }

    public void setKeepNum(String keepNum) {
        this.keepNum = keepNum;
    }

    public String getResidentialType() {
        return residentialType;
    }

    public void setResidentialType(String residentialType) {
        this.residentialType = residentialType;
    }

    public String getLiveBeginDate() {
        return liveBeginDate;
    }

    public void setLiveBeginDate(String liveBeginDate) {
        this.liveBeginDate = liveBeginDate;
    }

    public String getPrivateOwnerFlag() {
        return privateOwnerFlag;
    }

    public void setPrivateOwnerFlag(String privateOwnerFlag) {
        this.privateOwnerFlag = privateOwnerFlag;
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

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getHomeDetailAddr() {
        return homeDetailAddr;
    }

    public void setHomeDetailAddr(String homeDetailAddr) {
        this.homeDetailAddr = homeDetailAddr;
    }

    public String getHomeAddressSame() {
        return homeAddressSame;
    }

    public void setHomeAddressSame(String homeAddressSame) {
        this.homeAddressSame = homeAddressSame;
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

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public void setLiveAddr(String liveAddr) {
        this.liveAddr = liveAddr;
    }

    public String getProductOptional() {
        return productOptional;
    }

    public void setProductOptional(String productOptional) {
        this.productOptional = productOptional;
    }
}
