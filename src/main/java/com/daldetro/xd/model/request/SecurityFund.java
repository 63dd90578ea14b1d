package com.daldetro.xd.model.request;

import java.io.Serializable;
import java.util.Map;

/**
 * 社保/公积金授权提交: 机构类型, 类别 ("00" 公积金, "01" 社保) 与登录表单的键值
 */
public class SecurityFund implements Serializable {

    private String orgType;
    private String category;
    private Map<String, String> queryParams;

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }
}
