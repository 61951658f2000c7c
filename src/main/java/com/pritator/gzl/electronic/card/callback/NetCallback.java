/*
 * Receives a request's outcome: data on success, a message on failure.
 */
package com.pritator.gzl.electronic.card.callback;

public interface NetCallback {
    void onSuccess(String data);

    void onFail(String msg);
}
