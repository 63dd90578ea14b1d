// Stand-in for the com.acmenxd retrofit module, which no registry serves: builds the Retrofit services
// (Gson, RxJava 2, replies delivered on the main thread) over an OkHttp client that adds to each request what
// the app's HttpMutualCallback o gives.
package com.acmenxd.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum HttpManager {
    INSTANCE;

    /** The reply code that means success. */
    public static final int SUCCESS = 100000;
    /** Default connect/read/write timeout, seconds. */
    public static final int TIMEOUT = 30;

    /** Gets each reply whose code is not success, and each failure, before the request's own callback. */
    public HttpResultCallback n;
    /** Gives the headers and parameters added to each request. */
    public HttpMutualCallback o;

    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private Retrofit retrofit;

    /** The shared service of this interface (every method takes its full URL through @Url). */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            synchronized (this) {
                if (retrofit == null) {
                    retrofit = build(TIMEOUT, TIMEOUT, TIMEOUT);
                }
            }
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }

    /** A new service over a client of its own. */
    public <T> T b(Class<T> service) {
        return build(TIMEOUT, TIMEOUT, TIMEOUT).create(service);
    }

    /** A new service over a client of its own with these connect, read and write timeouts (seconds). */
    public <T> T b(Class<T> service, int connect, int read, int write) {
        return build(connect, read, write).create(service);
    }

    private Retrofit build(int connect, int read, int write) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS)
                .writeTimeout(write, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(mutual(chain.request()));
                    }
                })
                .build();
        return new Retrofit.Builder()
                // Every request names its full URL; this base only satisfies the builder.
                .baseUrl("http://localhost/")
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Adds o's query parameters (a(url)), headers (b(url)) and body parameters (c(url), a(url, first)). */
    private Request mutual(Request request) {
        HttpMutualCallback o = this.o;
        if (o == null) {
            return request;
        }
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();
        Map<String, String> query = o.a(url);
        if (query != null && !query.isEmpty()) {
            HttpUrl.Builder u = request.url().newBuilder();
            for (Map.Entry<String, String> e : query.entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(u.build());
        }
        Map<String, String> headers = o.b(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        RequestBody body = request.body();
        Map<String, String> first = o.c(url);
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            Map<String, String> own = new LinkedHashMap<>();
            if (first != null) {
                own.putAll(first);
            }
            for (int i = 0; i < form.size(); i++) {
                own.put(form.name(i), form.value(i));
            }
            Map<String, String> extra = o.a(url, own);
            if (extra != null) {
                own.putAll(extra);
            }
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : own.entrySet()) {
                fb.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.method(request.method(), fb.build());
        } else if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            Map<String, String> extra = o.a(url, first == null ? new HashMap<String, String>() : first);
            MultipartBody.Builder mb = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
            if (first != null) {
                for (Map.Entry<String, String> e : first.entrySet()) {
                    mb.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (MultipartBody.Part part : multipart.parts()) {
                mb.addPart(part);
            }
            if (extra != null) {
                for (Map.Entry<String, String> e : extra.entrySet()) {
                    mb.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            builder.method(request.method(), mb.build());
        }
        return builder.build();
    }
}
