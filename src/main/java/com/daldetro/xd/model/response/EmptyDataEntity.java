package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * Description: 返回data为空时的实体
 */
public class EmptyDataEntity extends HttpEntity {


}
