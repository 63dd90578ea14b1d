package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 富数授权地址的请求结果; 调用方只看 code 与 msg
 */
public class FuShuAuthUrlResponse extends HttpEntity {
}
