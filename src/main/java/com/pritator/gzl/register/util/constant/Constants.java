/*
 * Keeps the register module's shared static values and one RetrofitAPIImpl, which builds the
 * Retrofit for the configured server and runs subscriptions for callers such as
 * IntegrationRequestImpl.
 */
package com.pritator.gzl.register.util.constant;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.register.network.retrofit.RetrofitAPIImpl;

import retrofit2.Retrofit;

/**
 * 注册模块的共享值：注册/找回密码第一步输入的姓名与身份证号（后续页面读取），身份证照片 id，
 * 以及 Retrofit（服务器地址取 {@link JinLinApp#getServerUrl()}）。
 */
public class Constants {

    /** 姓名（RegisterUserActivity / IdentityRealNameActivity 写入） */
    public static String name;
    /** 身份证号（同上；找回密码的各步用它作账号） */
    public static String numberText;
    /** 身份证人像面、国徽面上传后的图片 id */
    public static String idcardPicUp;
    public static String idcardPicDown;
    /** 是否为注册时的实名认证流程 */
    public static boolean IS_REGISTER_CERTIFICATION = false;

    private static final RetrofitAPIImpl RETROFIT_API = new RetrofitAPIImpl();

    /** 以服务器地址为 base url 的 Retrofit（Gson + RxJava 1） */
    public static Retrofit getRetrofit() {
        // The server URL is read on each call and given a trailing slash, which Retrofit requires
        // of a base URL that relative paths resolve against.
        return RETROFIT_API.initRetrofit(JinLinApp.getContext(), JinLinApp.getServerUrl() + "/");
    }

    public static RetrofitAPIImpl getRetrofitAPI() {
        return RETROFIT_API;
    }
}
