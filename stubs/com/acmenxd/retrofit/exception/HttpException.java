// Stand-in for the com.acmenxd retrofit module, which no registry serves: a failed request.
package com.acmenxd.retrofit.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HttpException extends Exception {
    public static final int NO_NETWORK = 6001;
    public static final int TIMEOUT = 6002;
    public static final int PARSE = 6003;
    public static final int UNKNOWN = 6000;

    private final int code;

    public HttpException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    /** Turns what OkHttp/Retrofit/Gson threw into a coded exception. */
    public static HttpException from(Throwable t) {
        if (t instanceof HttpException) {
            return (HttpException) t;
        }
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return new HttpException(NO_NETWORK, "网络连接失败", t);
        }
        if (t instanceof SocketTimeoutException) {
            return new HttpException(TIMEOUT, "网络连接超时", t);
        }
        if (t instanceof JsonParseException || t instanceof IllegalStateException) {
            return new HttpException(PARSE, "数据解析错误", t);
        }
        return new HttpException(UNKNOWN, "请求失败", t);
    }

    /** The code: 6001 no network, 6002 timeout, 6003 unreadable reply, 6000 other, else the HTTP status. */
    public int a() {
        return code;
    }

    /** The message to show. */
    public String b() {
        return getMessage();
    }
}
