/*
 * Gson's @SerializedName binds the JSON key data to the provinces field, so the Java name can
 * differ from the key. The list stays null until filled.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;
import com.google.gson.annotations.SerializedName;
import com.daldetro.xd.model.city.ProvinceModel2;

import java.util.List;

public class GetCityEntity extends HttpEntity {

    @SerializedName(value = "data")
    private List<ProvinceModel2> provinces;

    public List<ProvinceModel2> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceModel2> provinces) {
        this.provinces = provinces;
    }
}
