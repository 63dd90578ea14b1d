package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 黑名单查询: data 为 true 表示客户在黑名单中
 */
public class BlackNameTable extends HttpEntity {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
