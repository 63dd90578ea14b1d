package com.daldetro.xd.model.response.busniess;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 银行卡请求的结果, 只看 code 与 msg
 */
public class BankCardResponse extends HttpEntity {
}
