/*
 * Reports the result of a request: succeed receives the typed result, and failed receives the HTTP
 * exception.
 */
package com.daldetro.xd.model.request;

import com.acmenxd.retrofit.exception.HttpException;

public interface PMCallBack<T> {
    void succeed(T baseEntity);
    void failed(HttpException exception);
}
