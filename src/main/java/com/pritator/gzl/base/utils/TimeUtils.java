/*
 * Formats times as text, and each call builds a new SimpleDateFormat in the default locale and
 * time zone.
 */
package com.pritator.gzl.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 发布时间只取日期部分："2020-05-01 08:30:00" -> "2020-05-01"; a millisecond time stamp is
     * formatted as a date. "" for null.
     */
    public static String strToStr(String time) {
        if (time == null) {
            return "";
        }
        String s = time.trim();
        // Twelve or thirteen digits are read as epoch milliseconds.
        if (s.matches("\\d{12,13}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(s)));
        }
        // Otherwise the text before the first space is kept, or failing that the text before the
        // first T; with no cut, or a cut at index 0, the text comes back whole.
        int cut = s.indexOf(' ');
        if (cut < 0) {
            cut = s.indexOf('T');
        }
        return cut > 0 ? s.substring(0, cut) : s;
    }
}
