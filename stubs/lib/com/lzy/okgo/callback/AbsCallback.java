/* Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback), not served by any registry: only the members this app calls. */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Request callback. convertResponse runs on OkHttp's worker thread; onSuccess and onError run
 * on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable exception = response == null ? null : response.getException();
        Log.w("OkGo", "request failed", exception);
    }
}
