package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 首页初始化: 预约状态
 */
public class HomeEntity extends HttpEntity {

    public DataEntity data = new DataEntity();

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        //是否首次预约
        public boolean isAccepOrder;
        //是否可以提交预约
        public boolean isAccepOrderSubmit;
    }
}
