/*
 * Declares the network helper's contract: building Retrofit clients and attaching a Subscriber to
 * an Observable.
 */
package com.pritator.gzl.register.network.inter;

import android.content.Context;

import java.io.InputStream;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述: retrofitAPI接口申明
 */

public interface RetrofitAPIInterface {
    <T extends Object> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber);

    Retrofit initRetrofit(Context context, String baseUrl);

    /**
     * inputStream and pwd supply the certificate data and its password.
     */
    Retrofit initVerifyRetrofit(Context context, String baseUrl, InputStream inputStream, String pwd);//为https认证而设置的网络请求

}
