package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 产品列表的一页
 */
public class ProductResponse extends HttpEntity {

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
            private String id;
            private String productName;
            //额度范围 (万)
            private String minAmount;
            private String maxAmount;
            //期限 (月)
            private String terms;
            //最低月费率 (%)
            private String minMonthRate;
            private String minMonthRatedDetails;
            //授信要求
            private String creditRequire;
            private List<ProductAuthConfigsBean> productAuthConfigs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(String minAmount) {
                this.minAmount = minAmount;
            }

            public String getMaxAmount() {
                return maxAmount;
            }

            public void setMaxAmount(String maxAmount) {
                this.maxAmount = maxAmount;
            }

            public String getTerms() {
                return terms;
            }

            public void setTerms(String terms) {
                this.terms = terms;
            }

            public String getMinMonthRate() {
                return minMonthRate;
            }

            public void setMinMonthRate(String minMonthRate) {
                this.minMonthRate = minMonthRate;
            }

            public String getMinMonthRatedDetails() {
                return minMonthRatedDetails;
            }

            public void setMinMonthRatedDetails(String minMonthRatedDetails) {
                this.minMonthRatedDetails = minMonthRatedDetails;
            }

            public String getCreditRequire() {
                return creditRequire;
            }

            public void setCreditRequire(String creditRequire) {
                this.creditRequire = creditRequire;
            }

            public List<ProductAuthConfigsBean> getProductAuthConfigs() {
                return productAuthConfigs;
            }

            public void setProductAuthConfigs(List<ProductAuthConfigsBean> productAuthConfigs) {
                this.productAuthConfigs = productAuthConfigs;
            }

            /**
             * 产品要求的一项授权. must 1 为必需; requestPassId 1 需定位权限, 0 需通讯录权限.
             */
            public static class ProductAuthConfigsBean {
                private String authName;
                private int requestPassId;
                private int must;

                public String getAuthName() {
                    return authName;
                }

                public void setAuthName(String authName) {
                    this.authName = authName;
                }

                public int getRequestPassId() {
                    return requestPassId;
                }

                public void setRequestPassId(int requestPassId) {
                    this.requestPassId = requestPassId;
                }

                public int getMust() {
                    return must;
                }

                public void setMust(int must) {
                    this.must = must;
                }
            }
        }
    }
}
