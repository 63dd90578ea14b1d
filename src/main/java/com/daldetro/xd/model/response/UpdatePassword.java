package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 接口返回实体类模板
 */
public class UpdatePassword extends HttpEntity {

}
