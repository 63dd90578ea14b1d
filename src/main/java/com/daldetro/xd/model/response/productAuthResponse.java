package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 产品授权项查询的结果; 调用方只看 code 与 msg
 */
public class productAuthResponse extends HttpEntity {
}
