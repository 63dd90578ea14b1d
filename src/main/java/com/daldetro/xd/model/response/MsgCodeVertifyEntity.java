package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * Description: 验证码校验
 */

public class MsgCodeVertifyEntity extends HttpEntity {

}
