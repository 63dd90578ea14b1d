/*
 * Holds a boolean status, false by default, and a DataEntity of two strings; data starts non-null.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 功能描述：图形验证码接口返回参数
 */
public class PicCaptchaSignEntity extends HttpEntity {

    public boolean status;
    public DataEntity data = new DataEntity();

    public static class DataEntity {
        public String checkCodeId;
        public String strImg;
    }

}
