/*
 * Adapts an OkHttp Callback to NetCallback. A transport failure passes the exception message to
 * onFail. A successful response body is parsed as a JSON map, and its "result" entry goes to
 * onSuccess.
 */
package com.pritator.gzl.electronic.card.utils;

import com.alibaba.fastjson.JSONObject;
import com.pritator.gzl.electronic.card.callback.NetCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class SignCallback implements Callback {
    final NetCallback callBackNet;

    SignCallback(NetCallback callBackNet) {
        this.callBackNet = callBackNet;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callBackNet != null) {
            callBackNet.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response reports onFail; a null callBackNet produces no callback at all.
        try {
            if (response.isSuccessful()&&callBackNet!=null) {
                // The body can be read only once, so it is consumed here. The "result" value must
                // be a String, or the cast throws.
                Map map = JSONObject.parseObject(response.body().string(), Map.class);
                callBackNet.onSuccess((String) map.get("result"));
            } else if (callBackNet != null) {
                callBackNet.onFail("HTTP " + response.code() + " " + response.message());
            }
        } finally {
            response.close();
        }
    }
}
