package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 进件各部分保存后的结果: 保存记录的 id 与所属申请的各 id. 列表保存 (联系人, 房产, 车辆, 保险) 时 ids 依次为各条记录的 id.
 */
public class LoaddetailRespone extends HttpEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private List<String> ids;
        //申请 id
        private String applyId;
        //申请客户 id
        private String applyCusId;
        private String applyLoanId;
        private String applyRemarkId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getApplyCusId() {
            return applyCusId;
        }

        public void setApplyCusId(String applyCusId) {
            this.applyCusId = applyCusId;
        }

        public String getApplyLoanId() {
            return applyLoanId;
        }

        public void setApplyLoanId(String applyLoanId) {
            this.applyLoanId = applyLoanId;
        }

        public String getApplyRemarkId() {
            return applyRemarkId;
        }

        public void setApplyRemarkId(String applyRemarkId) {
            this.applyRemarkId = applyRemarkId;
        }
    }
}
