/* Stand-in for OkGo's StringConvert (com.lzy.okgo.convert), not served by any registry: only the members this app calls. */
package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Reads an OkHttp response body as a string. */
public class StringConvert {

    /** The body text, or null when there is no response or no body. */
    public String convertResponse(Response response) throws Throwable {
        if (response == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return body.string();
    }
}
