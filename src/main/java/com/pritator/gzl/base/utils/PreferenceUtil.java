/*
 * Reads, writes and removes string values in one private preference file, which Preference also
 * reaches through prefs().
 */
package com.pritator.gzl.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritator.gzl.base.JinLinApp;

/**
 * SharedPreferences 中的字符串读写（与 {@link Preference} 同一个文件）
 */
public class PreferenceUtil {

    /** The app's preference file */
    private static final String PREFS_NAME = "gzl_preference";

    /**
     * 读取；"" if nothing is stored.
     */
    public static String get(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // With no context or a null key, the read yields "", the same as a missing key.
        if (prefs == null || key == null) {
            return "";
        }
        // A key that holds a non-string value makes getString throw ClassCastException.
        return prefs.getString(key, "");
    }

    /**
     * 保存
     */
    public static void set(Context context, String key, String value) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || key == null) {
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    /**
     * 删除
     */
    public static void remove(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || key == null) {
            return;
        }
        prefs.edit().remove(key).apply();
    }

    /**
     * The app's preference file; null before the application exists.
     */
    static SharedPreferences prefs(Context context) {
        // A null context falls back to JinLinApp's context; if that is also null, null is returned
        // and every caller quietly does nothing.
        Context ctx = context != null ? context : JinLinApp.getContext();
        return ctx == null ? null : ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
