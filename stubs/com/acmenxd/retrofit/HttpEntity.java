// Stand-in for the com.acmenxd retrofit module, which no registry serves: the base of every server reply.
package com.acmenxd.retrofit;

public class HttpEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
