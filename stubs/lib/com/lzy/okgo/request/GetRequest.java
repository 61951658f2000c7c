/* Stand-in for OkGo's GetRequest (com.lzy.okgo.request), not served by any registry: only the members this app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** GET request; the params go into the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return newBuilder(urlWithParams()).get().build();
    }
}
