package com.daldetro.xd.model.city;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省 (按地区类型查询的城市列表)
 */
public class ProvinceModel2 implements Serializable {

    private String id;
    private String areaName;
    private List<CityModel2> citys = new ArrayList<>();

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

    public List<CityModel2> getCitys() {
        return citys;
    }

    public void setCitys(List<CityModel2> citys) {
        this.citys = citys;
    }
}
