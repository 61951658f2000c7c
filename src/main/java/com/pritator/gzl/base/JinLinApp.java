/*
 * Holds process-wide state for the app. onCreate records the instance, the application context and
 * the device's Android ID, then initialises ARouter. Login values such as the tokens, identity
 * number, name and business type live in static fields that any class reads and writes directly or
 * through static getters and setters. Auto-login data and the card application parameters sit on
 * the single instance instead. Companion is one static object whose getters read the token and
 * device fields at call time, so they always see the latest values.
 */
package com.pritator.gzl.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.base.bean.param.register.ApplyCardParam;

/**
 * 应用入口：保存登录状态与全局参数，初始化 OkGo 与 ARouter。
 * Written in Java so that Kotlin callers may use both the field (JinLinApp.sfzh) and the getter
 * (JinLinApp.getSfzh()); Java callers reach the token values through {@link #Companion}.
 */
public class JinLinApp extends Application {

    /** The backend's address: the one setting every request and page of the app is built on. */
    private static final String SERVER_URL_PROPERTY = "gzl.server.url";
    /**
     * Used when the server URL system property is not set.
     */
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8888";

    public static final Companion Companion = new Companion();

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * Null until onCreate runs, and set only there.
     */
    public static JinLinApp instance;

    public static String mTokenId = "";//登录 token
    public static String mTokenIdYitihua = "";//签名 token
    public static String mDeviceId = "";//设备 id
    /**
     * Unlike the token fields, this starts as null rather than an empty string, so getSfzh returns
     * null until it is assigned.
     */
    public static String sfzh;//身份证号
    public static String accountName;//姓名
    public static String userId = "";
    public static int istype;//业务类型
    private static boolean login;

    public String accountPwd = "";
    private boolean canAutoLogin;
    public String autoLoginSFZH;
    public String autoLoginPWD;
    private Bitmap insertPicture;
    public ApplyCardParam mApplyCardParam = new ApplyCardParam();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null. In that case an empty string is stored
        // instead, matching the "" default of the other id fields.
        mDeviceId = androidId == null ? "" : androidId;
        ARouter.init(this);
    }

    /** 服务器地址，例如 http://127.0.0.1:8888 */
    public static String getServerUrl() {
        // Reads the JVM system property on each call and falls back to DEFAULT_SERVER_URL when it
        // is absent.
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    public static JinLinApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getSfzh() {
        return sfzh;
    }

    public static String getAccountName() {
        return accountName;
    }

    public static String getUserId_2() {
        return userId;
    }

    public static int getIstype() {
        return istype;
    }

    public static void setIstype(int type) {
        istype = type;
    }

    public static void setMTokenIdYitihua(String token) {
        mTokenIdYitihua = token;
    }

    public static void setLogin(boolean isLogin) {
        login = isLogin;
    }

    public boolean isCanAutoLogin() {
        return canAutoLogin;
    }

    public void setCanAutoLogin(boolean canAutoLogin) {
        this.canAutoLogin = canAutoLogin;
    }

    public Bitmap getInsertPicture() {
        return insertPicture;
    }

    public void setInsertPicture(Bitmap insertPicture) {
        this.insertPicture = insertPicture;
    }

    /** 退出后清除申领参数里的图片，释放内存 */
    public void setApplyCardParamSetImageNull() {
        insertPicture = null;
        // Guards against a null mApplyCardParam, since the field is public and may be reassigned.
        if (mApplyCardParam != null) {
            mApplyCardParam.setImagesNull();
        }
    }

    /** Java callers' view of the token values (JinLinApp.Companion.getMTokenId()). */
    public static final class Companion {
        /**
         * The constructor is private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        public String getMTokenId() {
            return mTokenId;
        }

        public String getMDeviceId() {
            return mDeviceId;
        }

        public String getMTokenIdYitihua() {
            return mTokenIdYitihua;
        }
    }
}
