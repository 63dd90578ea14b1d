package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 修改子账户的结果, 只看 code 与 msg
 */
public class ModifySubAccountResponse extends HttpEntity {
}
