package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 合同签署提交的结果, 只看 code (100000 成功, 101003 短信验证码错误) 与 msg
 */
public class ContDraftEntity extends HttpEntity {
}
