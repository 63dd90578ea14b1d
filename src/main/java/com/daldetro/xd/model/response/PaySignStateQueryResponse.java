package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 支付签约状态查询, 只看 code 与 msg
 */
public class PaySignStateQueryResponse extends HttpEntity {
}
