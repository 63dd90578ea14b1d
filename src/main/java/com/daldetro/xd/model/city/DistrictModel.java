package com.daldetro.xd.model.city;

import java.io.Serializable;

/**
 * 区/县
 */
public class DistrictModel implements Serializable {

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
