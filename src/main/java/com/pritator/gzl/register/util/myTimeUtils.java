/*
 * Formats the current time in the default locale, either with separators or as a bare
 * fourteen-digit stamp.
 */
package com.pritator.gzl.register.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前时间的文字形式（采集、认证记录的时间）
 */
public class myTimeUtils {

    /** 例如 2019-06-20 08:30:00 */
    public static String getCurrentTime() {
        // A new formatter is made per call because a SimpleDateFormat keeps mutable state and
        // cannot be shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** 例如 20190620083000 */
    public static String getCurrentTime4() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
