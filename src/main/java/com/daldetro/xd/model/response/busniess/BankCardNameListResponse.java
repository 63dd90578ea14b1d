package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 银行列表的一页, 每家银行附卡 bin 与限额
 */
public class BankCardNameListResponse extends HttpEntity {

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
            private String bankName;
            private String bankCode;
            private String iconUrl;
            //单笔/单日限额
            private String dayLimitPayment;
            private String sumDayLimitPayment;
            //卡号前六位
            private List<BinsBean> bins;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getDayLimitPayment() {
                return dayLimitPayment;
            }

            public void setDayLimitPayment(String dayLimitPayment) {
                this.dayLimitPayment = dayLimitPayment;
            }

            public String getSumDayLimitPayment() {
                return sumDayLimitPayment;
            }

            public void setSumDayLimitPayment(String sumDayLimitPayment) {
                this.sumDayLimitPayment = sumDayLimitPayment;
            }

            public List<BinsBean> getBins() {
                return bins;
            }

            public void setBins(List<BinsBean> bins) {
                this.bins = bins;
            }

            public static class BinsBean {
                private String bin;

                public String getBin() {
                    return bin;
                }

                public void setBin(String bin) {
                    this.bin = bin;
                }
            }
        }
    }
}
