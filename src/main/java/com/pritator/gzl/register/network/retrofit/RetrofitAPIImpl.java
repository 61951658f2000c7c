/*
 * Builds Retrofit instances that read and write bodies with Gson and return RxJava 1 Observables,
 * and runs those Observables off the main thread. Both init methods take their timeouts from
 * client() and their converter and call adapter from build(). The verify variant adds only an SSL
 * socket factory whose trust comes from the given key store. toSubscribe ties the pieces together:
 * an Observable from a Retrofit service runs its request on the IO scheduler and hands each event
 * to the Subscriber on the main Looper.
 */
package com.pritator.gzl.register.network.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritator.gzl.register.network.inter.RetrofitAPIInterface;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Retrofit + RxJava 1 的请求入口：请求在 IO 线程执行，结果回到主线程交给 Subscriber。
 */
public class RetrofitAPIImpl implements RetrofitAPIInterface {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Wraps the main-looper Handler as an RxJava scheduler, so every action scheduled on it is
     * posted to the main thread's message queue.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    @Override
    public <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // The request and its unsubscription run on the IO pool, while observeOn moves onNext,
        // onError and onCompleted to the main thread, where a Subscriber may touch views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber);
    }

    @Override
    public Retrofit initRetrofit(Context context, String baseUrl) {
        return build(baseUrl, client().build());
    }

    /**
     * https：只信任 inputStream 中的证书库（BKS/默认类型，密码 pwd）
     */
    @Override
    public Retrofit initVerifyRetrofit(Context context, String baseUrl, InputStream inputStream, String pwd) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null pwd is passed as a null char array. Any failure here or below, such as a
            // wrong password or another store format, ends in the catch as an
            // IllegalStateException.
            keyStore.load(inputStream, pwd == null ? null : pwd.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            return build(baseUrl, client()
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                    .build());
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the server certificate", e);
        }
    }

    private static OkHttpClient.Builder client() {
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
