package com.daldetro.xd.http;

/**
 * 文件上传的接口请求
 */
public interface IUploadRequest {
}
