package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 登录/注册/找回密码/实名认证后返回的令牌与用户信息. Public fields, read directly.
 */
public class UserEntity extends HttpEntity {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public String token;
        //令牌过期时间 (毫秒)
        public long tokenExp;
        public String refreshToken;
        //刷新令牌过期时间 (毫秒)
        public long refreshTokenExp;
        //是否已设置登录密码
        public boolean exitPassword;
        //用户 id
        public String custId;
        public String mobile;
        //真实姓名
        public String custName;
        //身份证号
        public String certCode;
        //实名认证状态
        public String isOcrVerify;
        //银行卡鉴权状态
        public String isBankCardVerify;
        public String bankCardNo;
        public String orgId;
        public String accountCode;
    }
}
