package com.daldetro.xd.http;

/**
 * 文件下载的接口请求
 */
public interface IDownloadRequest {
}
