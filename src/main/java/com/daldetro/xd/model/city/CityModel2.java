package com.daldetro.xd.model.city;

import java.io.Serializable;

/**
 * 市 (按地区类型查询的城市列表, 无区县)
 */
public class CityModel2 implements Serializable {

    private String id;
    private String areaName;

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
}
