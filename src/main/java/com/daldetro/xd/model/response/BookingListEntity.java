/*
 * Models a paged list response: data holds pageCount, currentPage and a list of RecordList rows,
 * each row a few strings plus a long orderDate. Both data and recordList start as empty objects,
 * so reading them is null-free until a setter or mapper replaces them with null. The toString
 * methods nest, so printing the entity prints every row.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.ArrayList;

public class BookingListEntity extends HttpEntity {

    public Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Primitive ints default to 0, so a page count of 0 and one that was never set look the
         * same.
         */
        public int pageCount;
        public int currentPage;
        /**
         * setRecordList stores the caller's list itself, not a copy, so later edits to that list
         * show through getRecordList.
         */
        public ArrayList<RecordList> recordList = new ArrayList<>();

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

        public ArrayList<RecordList> getRecordList() {
            return recordList;
        }

        public void setRecordList(ArrayList<RecordList> recordList) {
            this.recordList = recordList;
        }

        @Override
        public String toString() {
            // recordList is printed through ArrayList.toString, which calls RecordList.toString
            // for each row. A null list prints as recordList=null.
            return "Data{" +
                    "pageCount=" + pageCount +
                    ", currentPage=" + currentPage +
                    ", recordList=" + recordList +
                    '}';
        }

        public static class RecordList {

            public void setId(String id) {
                this.id = id;
            }

            public String id;
            public String custName;
            public String mobile;
            public long orderDate;
            public String orderState;

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setOrderDate(long orderDate) {
                this.orderDate = orderDate;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public String getId() {
                return id;
            }

            public String getCustName() {
                return custName;
            }

            public String getMobile() {
                return mobile;
            }

            public long getOrderDate() {
                return orderDate;
            }

            public String getOrderState() {
                return orderState;
            }

            @Override
            public String toString() {
                // orderDate is wrapped in quotes even though it is a long, while orderState is
                // not. For id 7, orderDate 0 and orderState x, the output reads RecordList{id='7',
                // ..., orderDate='0', orderState=x}.
                return "RecordList{" +
                        "id='" + id + '\'' +
                        ", custName='" + custName + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", orderDate='" + orderDate + '\'' +
                        ", orderState=" + orderState +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "BookingListEntity{" +
                "data=" + data +
                '}';
    }
}
