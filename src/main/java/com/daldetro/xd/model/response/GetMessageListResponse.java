/*
 * Wraps a single GetMessageListDataBean in data. getData returns null until setData or a mapper
 * assigns one.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

public class GetMessageListResponse extends HttpEntity {


    private GetMessageListDataBean data;

    public GetMessageListDataBean getData() {
        return data;
    }

    public void setData(GetMessageListDataBean data) {
        this.data = data;
    }

}
