package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 申请的资料类型列表, 每类附已上传的资料. code 10070004 表示尚无资料.
 */
public class ArchiveList extends HttpEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一类资料: 编号 (如 B1, C1, D1, E2) 与名称. Serializable, since it is handed to the upload page.
     */
    public static class DataBean implements Serializable {
        private String arcNum;
        private String arcName;
        private List<ApplyArchiveInfosBean> applyArchiveInfos;

        public String getArcNum() {
            return arcNum;
        }

        public void setArcNum(String arcNum) {
            this.arcNum = arcNum;
        }

        public String getArcName() {
            return arcName;
        }

        public void setArcName(String arcName) {
            this.arcName = arcName;
        }

        public List<ApplyArchiveInfosBean> getApplyArchiveInfos() {
            return applyArchiveInfos;
        }

        public void setApplyArchiveInfos(List<ApplyArchiveInfosBean> applyArchiveInfos) {
            this.applyArchiveInfos = applyArchiveInfos;
        }

        /**
         * 一份已上传的资料; 调用方只数个数
         */
        public static class ApplyArchiveInfosBean implements Serializable {
        }
    }
}
