// Stand-in for the com.acmenxd retrofit module, which no registry serves: what the app adds to each request.
package com.acmenxd.retrofit;

import java.util.Map;

public abstract class HttpMutualCallback {
    /** Query parameters added to the URL of every request (null for none). */
    public abstract Map<String, String> a(String url);

    /** Headers added to every request (null for none). */
    public abstract Map<String, String> b(String url);

    /** Body parameters put in front of a form or multipart body (null for none). */
    public abstract Map<String, String> c(String url);

    /** Body parameters added after the request's own ones; first holds the parameters already in the body. */
    public abstract Map<String, String> a(String url, Map<String, String> first);
}
