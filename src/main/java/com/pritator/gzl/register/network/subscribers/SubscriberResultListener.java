/*
 * Callback that receives either a result of type T or an error.
 */
package com.pritator.gzl.register.network.subscribers;

public interface SubscriberResultListener<T> {

    void onNext(T data);
    void onErr(Throwable throwable);

}
