package com.pritator.gzl.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期比较
 */
public class TimeMyUtils {

    // year, month and optional day: "2021-3-5", "2021-03", "2021年3月5日", "2021.03.05", "20210305"
    private static final Pattern DATE = Pattern.compile(
            "^\\s*(\\d{4})(?:[-./年]?(\\d{1,2}))?(?:[-./月]?(\\d{1,2}))?日?.*$");

    /**
     * 日期比较（到日）：true if date1 is after date2. Missing day or month counts as 0;
     * false if either text is not a date.
     */
    public static boolean compareData(String date1, String date2) {
        int[] a = parse(date1);
        int[] b = parse(date2);
        if (a == null || b == null) {
            return false;
        }
        return toDays(a[0], a[1], a[2]) > toDays(b[0], b[1], b[2]);
    }

    /**
     * 年月比较（"yyyy-MM"）：true if the month of date1 is after that of date2; days are ignored.
     */
    public static boolean compareData2(String date1, String date2) {
        int[] a = parse(date1);
        int[] b = parse(date2);
        if (a == null || b == null) {
            return false;
        }
        return toDays(a[0], a[1], 0) > toDays(b[0], b[1], 0);
    }

    private static long toDays(int year, int month, int day) {
        return (year * 13L + month) * 32L + day;
    }

    // {year, month, day}; null if not a date
    private static int[] parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        // Compact forms: yyyyMMdd and yyyyMM
        if (s.matches("\\d{8}")) {
            return new int[]{Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)),
                    Integer.parseInt(s.substring(6, 8))};
        }
        if (s.matches("\\d{6}")) {
            return new int[]{Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)), 0};
        }
        Matcher m = DATE.matcher(s);
        if (!m.matches()) {
            return null;
        }
        int year = Integer.parseInt(m.group(1));
        int month = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        int day = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        return new int[]{year, month, day};
    }
}
