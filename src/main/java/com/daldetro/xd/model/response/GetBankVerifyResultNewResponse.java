package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 银行卡鉴权结果. data.code: "0" 通过, "2" 认证中, "4"/"5" 失败, 其他为信息不符.
 */
public class GetBankVerifyResultNewResponse extends HttpEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        //与外层 code 同名, 故以 codeX 区分
        @SerializedName("code")
        private String codeX;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }
    }
}
