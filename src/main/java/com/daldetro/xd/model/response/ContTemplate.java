package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 产品的合同模板列表: 合同名称与模板网页地址
 */
public class ContTemplate extends HttpEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String contName;
        private String templateUrl;

        public String getContName() {
            return contName;
        }

        public void setContName(String contName) {
            this.contName = contName;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }

        public void setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
        }
    }
}
