/*
 * Wraps a list of GetLoopMessageDataBean items in data. The field starts null, so getData needs a
 * null check.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

public class GetLoopMessageResponse extends HttpEntity {


    private List<GetLoopMessageDataBean> data;

    public List<GetLoopMessageDataBean> getData() {
        return data;
    }

    public void setData(List<GetLoopMessageDataBean> data) {
        this.data = data;
    }

}
