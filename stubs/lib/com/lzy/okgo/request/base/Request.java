/* Stand-in for OkGo's request base class (com.lzy.okgo.request.base), not served by any registry: only the members this app calls, handing on to OkHttp. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** Builder shared by GET and POST requests; R is the concrete request type, for chaining. */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private HttpHeaders headers;
    private Object tag;
    private OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    /** Builds the OkHttp request from the url, params, headers and tag. */
    protected abstract okhttp3.Request buildRequest();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers = headers;
        return (R) this;
    }

    /** Adds a param; a null value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /** The url with the params added to its query string. */
    protected String urlWithParams() {
        if (params.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** An OkHttp builder for the given url carrying this request's headers and tag. */
    protected okhttp3.Request.Builder newBuilder(String target) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(target).tag(tag);
        if (headers != null) {
            builder.headers(headers.toOkHeaders());
        }
        return builder;
    }

    /**
     * Sends the request asynchronously. The callback's convertResponse runs on the worker
     * thread, then onSuccess or onError is posted to the main thread. Network failures are
     * retried OkGo.getRetryCount() times; cancelled calls report nothing.
     */
    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        OkHttpClient httpClient = client != null ? client : okGo.getOkHttpClient();
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            postError(delivery, callback, e);
            return;
        }
        final int retries = okGo.getRetryCount();
        httpClient.newCall(request).enqueue(new Callback() {
            private int attempts;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (attempts < retries) {
                    attempts++;
                    call.clone().enqueue(this);
                    return;
                }
                postError(delivery, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(delivery, callback,
                                new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable t) {
                    postError(delivery, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void postError(Handler delivery, final AbsCallback<T> callback,
            final Throwable error) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(error));
            }
        });
    }
}
