/* Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model), not served by any registry: only the members this app calls. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/** Request headers; a later put() with the same name replaces the earlier value. */
public class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    /** The headers as OkHttp headers. */
    public Headers toOkHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.set(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
