/*
 * Holds a paged product listing: a long sys_time and a ProductsBean that carries paging counters
 * and a list of RecordBean rows. Every class here is a passive holder: getters return fields as
 * stored, and setters assign without checks or derived values. Both nested classes override
 * toString to print all their fields. ProductsBean's output includes each RecordBean's own
 * toString through the list.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

/**
 * 产品列表
 */
public class ProductEntity extends HttpEntity {

    /**
     * A primitive long, so a reply without it reads 0 instead of null.
     */
    private long sys_time;
    private ProductsBean products;

    public long getSys_time() {
        return sys_time;
    }

    public void setSys_time(long sys_time) {
        this.sys_time = sys_time;
    }

    public ProductsBean getProducts() {
        return products;
    }

    public void setProducts(ProductsBean products) {
        this.products = products;
    }

    /**
     * Static nested, so it can be created without a ProductEntity instance.
     */
    public static class ProductsBean {

        /**
         * The paging fields are set independently; nothing keeps hasNext, hasPrev, nextPn, prevPn,
         * pn, total and totalPage consistent with one another.
         */
        private boolean hasNext;
        private boolean hasPrev;
        private int nextPn;
        private int pn;
        private int prevPn;
        private int psize;
        private int total;
        private int totalPage;
        /**
         * Null until set; setRecord stores the given list itself, so later changes to that list
         * are visible here.
         */
        private List<RecordBean> record;

        /**
         * Concatenates every field, and the list prints through its own toString. For example,
         * hasNext=true, pn=2, total=35 and an empty record list give text starting
         * "ProductsBean{hasNext=true" and ending "record=[]}". A null list prints "record=null".
         */
        @Override
        public String toString() {
            return "ProductsBean{" +
                    "hasNext=" + hasNext +
                    ", hasPrev=" + hasPrev +
                    ", nextPn=" + nextPn +
                    ", pn=" + pn +
                    ", prevPn=" + prevPn +
                    ", psize=" + psize +
                    ", total=" + total +
                    ", totalPage=" + totalPage +
                    ", record=" + record +
                    '}';
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public boolean isHasPrev() {
            return hasPrev;
        }

        public void setHasPrev(boolean hasPrev) {
            this.hasPrev = hasPrev;
        }

        public int getNextPn() {
            return nextPn;
        }

        public void setNextPn(int nextPn) {
            this.nextPn = nextPn;
        }

        public int getPn() {
            return pn;
        }

        public void setPn(int pn) {
            this.pn = pn;
        }

        public int getPrevPn() {
            return prevPn;
        }

        public void setPrevPn(int prevPn) {
            this.prevPn = prevPn;
        }

        public int getPsize() {
            return psize;
        }

        public void setPsize(int psize) {
            this.psize = psize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        /**
         * Static nested row type for one product entry, built independently of its enclosing
         * classes.
         */
        public static class RecordBean {
            /**
             * Declared ahead of the fields, which Java allows. String fields are wrapped in single
             * quotes and numbers are not, so title="A" prints title='A'. A null title prints
             * title='null', which cannot be told apart from the text null.
             */
            @Override
            public String toString() {
                return "RecordBean{" +
                        "bid_status=" + bid_status +
                        ", bid_statusStr='" + bid_statusStr + '\'' +
                        ", id=" + id +
                        ", invest_periodStr='" + invest_periodStr + '\'' +
                        ", leftAmount=" + leftAmount +
                        ", left_amountStr='" + left_amountStr + '\'' +
                        ", lend_apr=" + lend_apr +
                        ", lend_aprStr='" + lend_aprStr + '\'' +
                        ", lend_periods=" + lend_periods +
                        ", title='" + title + '\'' +
                        '}';
            }

            private int bid_status;
            private String bid_statusStr;
            /**
             * Held as a long, so ids beyond the int range fit.
             */
            private long id;
            //投资期限
            private String invest_periodStr;
            //剩余可投
            private long leftAmount;
            private String left_amountStr;
            //利率
            private int lend_apr;
            private String lend_aprStr;
            /**
             * A plain int with no link to invest_periodStr; the two may disagree if set
             * separately.
             */
            private int lend_periods;
            private String title;

            public int getBid_status() {
                return bid_status;
            }

            public void setBid_status(int bid_status) {
                this.bid_status = bid_status;
            }

            public String getBid_statusStr() {
                return bid_statusStr;
            }

            public void setBid_statusStr(String bid_statusStr) {
                this.bid_statusStr = bid_statusStr;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getInvest_periodStr() {
                return invest_periodStr;
            }

            public void setInvest_periodStr(String invest_periodStr) {
                this.invest_periodStr = invest_periodStr;
            }

            public long getLeftAmount() {
                return leftAmount;
            }

            public void setLeftAmount(long leftAmount) {
                this.leftAmount = leftAmount;
            }

            public String getLeft_amountStr() {
                return left_amountStr;
            }

            public void setLeft_amountStr(String left_amountStr) {
                this.left_amountStr = left_amountStr;
            }

            public int getLend_apr() {
                return lend_apr;
            }

            public void setLend_apr(int lend_apr) {
                this.lend_apr = lend_apr;
            }

            public String getLend_aprStr() {
                return lend_aprStr;
            }

            public void setLend_aprStr(String lend_aprStr) {
                this.lend_aprStr = lend_aprStr;
            }

            public int getLend_periods() {
                return lend_periods;
            }

            public void setLend_periods(int lend_periods) {
                this.lend_periods = lend_periods;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
