package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 新建预约的结果, 只看 code (100000 成功, 101201 被拒, 101301 信息无效, 101401 已有已提交的预约单) 与 msg
 */
public class NewBookingEntity extends HttpEntity {
}
