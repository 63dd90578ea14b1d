package com.daldetro.xd.base.impl;

/**
 * 标记: 实现类可以发起网络请求 (Activity/Fragment/Presenter/Model/Service 基类)
 */
public interface IBaseNet {
}
