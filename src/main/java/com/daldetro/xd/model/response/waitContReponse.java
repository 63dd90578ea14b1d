package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 待签约合同列表的一页
 */
public class waitContReponse extends HttpEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int pageCount;
        private int currentPage;
        private List<RecordListBean> recordList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {
            //审批 id
            private String id;
            private String proCode;
            private String applySubNo;
            //客户号
            private String custNo;
            //借款金额
            private double ploanAmt;
            //借款期限 (月)
            private int ploanTerm;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProCode() {
                return proCode;
            }

            public void setProCode(String proCode) {
                this.proCode = proCode;
            }

            public String getApplySubNo() {
                return applySubNo;
            }

            public void setApplySubNo(String applySubNo) {
                this.applySubNo = applySubNo;
            }

            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }

            public double getPloanAmt() {
                return ploanAmt;
            }

            public void setPloanAmt(double ploanAmt) {
                this.ploanAmt = ploanAmt;
            }

            public int getPloanTerm() {
                return ploanTerm;
            }

            public void setPloanTerm(int ploanTerm) {
                this.ploanTerm = ploanTerm;
            }
        }
    }
}
