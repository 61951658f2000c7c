/*
 * Reads single values from the app's private gzl_preference file, using the app-wide context when
 * the one passed in is null.
 */
package com.pritator.gzl.register.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritator.gzl.base.JinLinApp;

/**
 * 读取应用偏好设置（与基础层 PreferenceUtil / Preference 同一个文件 "gzl_preference"）
 */
public class SharedPreferencesUtils {

    private static final String PREFS_NAME = "gzl_preference";

    /** null if nothing is stored */
    public static String getString(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // Returns null for a missing key or when no context is available.
        return prefs == null ? null : prefs.getString(key, null);
    }

    /** 0 if nothing is stored */
    public static int getInt(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // No context and a missing key both give 0, so a stored 0 looks the same as nothing
        // stored.
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : JinLinApp.getContext();
        return ctx == null ? null : ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
