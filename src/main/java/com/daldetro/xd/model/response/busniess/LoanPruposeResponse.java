package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 借款用途查询的结果; 调用方只看 code 与 msg
 */
public class LoanPruposeResponse extends HttpEntity {
}
