package com.daldetro.xd.model.response;

/**
 * 提交验证码的结果, 与授权提交的任务状态同形 (DataBean, DataBean.Input).
 */
public class SubmitVeriCodeEntity extends SecurityFundResponse {
}
