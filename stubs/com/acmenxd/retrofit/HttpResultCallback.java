// Stand-in for the com.acmenxd retrofit module, which no registry serves: the app-wide result hook.
package com.acmenxd.retrofit;

import com.acmenxd.retrofit.exception.HttpException;

public abstract class HttpResultCallback {
    /** A parsed reply whose code is not success; true means handled, so the request's own callback is not called. */
    public abstract boolean a(int status, String msg);

    /** A failed request; true means handled, so the request's own callback is not called. */
    public abstract boolean a(HttpException e);
}
