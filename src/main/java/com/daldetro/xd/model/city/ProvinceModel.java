package com.daldetro.xd.model.city;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省, 含下属市
 */
public class ProvinceModel implements Serializable {

    private String id;
    private String areaName;
    private List<CityModel> citys = new ArrayList<>();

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

    public List<CityModel> getCitys() {
        return citys;
    }

    public void setCitys(List<CityModel> citys) {
        this.citys = citys;
    }
}
