/*
 * Wraps a list of GetCarouselPicListDataBean items in data. getData returns that list itself, or
 * null before anything sets it.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

import java.util.List;

public class GetCarouselPicListResponse extends HttpEntity {

    private List<GetCarouselPicListDataBean> data;

    public List<GetCarouselPicListDataBean> getData() {
        return data;
    }

    public void setData(List<GetCarouselPicListDataBean> data) {
        this.data = data;
    }


}
