package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;
import com.google.gson.annotations.SerializedName;
import com.daldetro.xd.model.city.ProvinceModel;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区列表. Serializable, since the screens cache it in a file for the day.
 */
public class QueryCityEntity extends HttpEntity implements Serializable {

    @SerializedName(value = "data")
    private List<ProvinceModel> provinces;

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceModel> provinces) {
        this.provinces = provinces;
    }
}
