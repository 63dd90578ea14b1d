package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 授信申请提交的结果, 只看 code 与 msg
 */
public class AwardingReponse extends HttpEntity {
}
