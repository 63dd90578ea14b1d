package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 用户定位信息, 首页定位后以 JSON 上传; 也用作上传的返回.
 */
public class AddressMessage extends HttpEntity {

    private String custId;
    private String address;
    private String countryCode;
    private String country;
    private String province;
    private String cityCode;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String adCode;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    private List<PoiIndicesBean> poiIndices;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPoiIndices(List<PoiIndicesBean> poiIndices) {
        this.poiIndices = poiIndices;
    }

    /**
     * 附近的一个兴趣点名称
     */
    public static class PoiIndicesBean {
        private String poiIndexResult;

        public void setPoiIndexResult(String poiIndexResult) {
            this.poiIndexResult = poiIndexResult;
        }
    }
}
