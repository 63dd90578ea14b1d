package com.daldetro.xd.model.response;

/**
 * 首页轮播图: 图片地址与点击后打开的网页地址
 */
public class GetCarouselPicListDataBean {

    private String picUrl;
    private String jumpAddress;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public void setJumpAddress(String jumpAddress) {
        this.jumpAddress = jumpAddress;
    }
}
