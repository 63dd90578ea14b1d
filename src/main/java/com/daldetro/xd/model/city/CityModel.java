package com.daldetro.xd.model.city;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 市, 含下属区县
 */
public class CityModel implements Serializable {

    private String id;
    private String areaName;
    private List<DistrictModel> districts = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<DistrictModel> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictModel> districts) {
        this.districts = districts;
    }
}
