/*
 * Date helpers built on Calendar, SimpleDateFormat and ICU's ChineseCalendar. They format the
 * current date or one a number of months or years back, give weekday and lunar names, work out
 * age, and convert between dashed and compact date text. The conversions share one parse step that
 * accepts compact or separated text and rejects impossible days. toDashed and toCompact reformat
 * its result, and when parsing fails the callers return their input unchanged, null or 0.
 */
package com.pritator.gzl.base.utils.time;

import android.icu.util.ChineseCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具：格式转换、年龄、星期、农历
 */
public class TimeUtil {

    // A date with separators: "1990-1-5", "1990.01.05", "1990/01/05", "1990年1月5日"
    private static final Pattern SEPARATED = Pattern.compile("^(\\d{4})\\s*[-./年]\\s*(\\d{1,2})\\s*[-./月]\\s*(\\d{1,2})\\s*日?$");
    /**
     * Matches exactly eight digits, read as yyyyMMdd; parse tries this pattern before SEPARATED.
     */
    private static final Pattern COMPACT = Pattern.compile("^(\\d{4})(\\d{2})(\\d{2})$");

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, since Sunday is 1.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Tens prefix for a lunar day, indexed by day / 10.
     */
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 农历日期
     */
    public static class Lunar {
        /**
         * getNowLunar passes a 1-based month and ICU's day of month.
         */
        private final int month;
        private final int day;
        private final boolean leapMonth;

        Lunar(int month, int day, boolean leapMonth) {
            this.month = month;
            this.day = day;
            this.leapMonth = leapMonth;
        }

        /** 农历月名，如 "正"、"冬"、"闰四"（后面接 "月"） */
        public String getCurrentMonth() {
            // Month 11 gives 冬, and a leap fourth month gives 闰四.
            return (leapMonth ? "闰" : "") + LUNAR_MONTHS[month - 1];
        }

        /** 农历日名，如 "初一"、"十五"、"廿三" */
        public String getCurrentDay() {
            // Days 10, 20 and 30 are special-cased because day % 10 - 1 would be -1 for them.
            if (day == 10) {
                return "初十";
            }
            if (day == 20) {
                return "二十";
            }
            if (day == 30) {
                return "三十";
            }
            // Day 23 gives tens[2] 廿 plus digits[2] 三, so 廿三; day 15 gives 十五 and day 1 gives 初一.
            return LUNAR_DAY_TENS[day / 10] + LUNAR_DIGITS[day % 10 - 1];
        }
    }

    /**
     * 今天的农历日期
     */
    public static Lunar getNowLunar() {
        ChineseCalendar chinese = new ChineseCalendar(new Date());
        // ICU's MONTH is 0-based, hence the + 1; IS_LEAP_MONTH is 1 inside a leap month.
        return new Lunar(chinese.get(ChineseCalendar.MONTH) + 1, chinese.get(ChineseCalendar.DAY_OF_MONTH),
                chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    /**
     * 按格式输出当前日期，如 "yyyy-MM-dd"、"M月d日"
     */
    public static String getCurrentDateAccordingToFormat(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 星期几："星期一" ... "星期日"
     */
    public static String getWeekOfDate2(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        // A null date stands for now.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * n 个月前的日期，按 format 输出
     */
    public static String getPastMonth(String format, int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the shorter month, so March 31 minus one month lands on
        // the last day of February.
        calendar.add(Calendar.MONTH, -months);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * n 年前的日期，按 format 输出
     */
    public static String getPastYear(String format, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 按 pattern 解析日期；null if the text does not fit.
     */
    public static Date string2Date(String pattern, String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient parsing rejects impossible values such as month 13 instead of rolling them
        // over, so such text gives null.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按 pattern 输出日期；"" for null.
     */
    public static String date2String(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 周岁年龄（按今天计算）；0 if the birthday is not a date.
     */
    public static int getAge(String birthday) {
        int[] ymd = parse(birthday);
        if (ymd == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        // Someone born on 6/15 and checked on 6/14, 34 years later, gets 34 here and then 33 after
        // the check below.
        int age = now.get(Calendar.YEAR) - ymd[0];
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Not yet had this year's birthday
        if (month < ymd[1] || (month == ymd[1] && day < ymd[2])) {
            age--;
        }
        // A birthday later than today would give a negative age, which is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * 日期统一为 "yyyy-MM-dd"（接受 yyyyMMdd、yyyy.MM.dd、yyyy年M月d日 等）；
     * other text comes back unchanged, null as "".
     */
    public static String changeFormat(String date) {
        if (date == null) {
            return "";
        }
        // Text that parse rejects comes back as given; changeOcrFormat does the same but returns
        // null for null.
        String result = toDashed(date);
        return result != null ? result : date;
    }

    /**
     * "yyyyMMdd" -> "yyyy-MM-dd"（其它日期写法同 {@link #changeFormat}）
     */
    public static String changeFormat1(String date) {
        return changeFormat(date);
    }

    /**
     * 识别（OCR）出的日期转为显示用的 "yyyy-MM-dd"；null stays null, other text unchanged.
     */
    public static String changeOcrFormat(String date) {
        if (date == null) {
            return null;
        }
        String result = toDashed(date);
        return result != null ? result : date;
    }

    /**
     * 显示用的日期转回 "yyyyMMdd"；一个有效期范围 "起-止" 的两端各自转换（"长期" 不变）。
     * Other text comes back unchanged, null stays null.
     */
    public static String changeOcrFormatBack(String date) {
        if (date == null) {
            return null;
        }
        // A single date converts directly, and only otherwise is the text tried as a range.
        String single = toCompact(date);
        if (single != null) {
            return single;
        }
        // A range: split at the separator that leaves a date (or "长期") on both sides
        String s = date.trim();
        // Each -, ~ or 至 is tried in turn until both sides convert: for 2020-01-01-2030-01-01 the
        // cuts at indexes 4 and 7 fail, and the cut at index 10 gives 20200101-20300101.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '-' && c != '~' && c != '至') {
                continue;
            }
            String start = toCompact(s.substring(0, i));
            String end = s.substring(i + 1).trim();
            // 长期 on the right is kept as is, so 2020.01.01-长期 gives 20200101-长期.
            String endCompact = "长期".equals(end) ? end : toCompact(end);
            if (start != null && endCompact != null) {
                return start + "-" + endCompact;
            }
        }
        return date;
    }

    private static String toDashed(String date) {
        int[] ymd = parse(date);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return ymd == null ? null : String.format(Locale.US, "%04d-%02d-%02d", ymd[0], ymd[1], ymd[2]);
    }

    private static String toCompact(String date) {
        int[] ymd = parse(date);
        return ymd == null ? null : String.format(Locale.US, "%04d%02d%02d", ymd[0], ymd[1], ymd[2]);
    }

    // {year, month, day} of a real date; null otherwise
    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        String s = date.trim();
        Matcher m = COMPACT.matcher(s);
        if (!m.matches()) {
            m = SEPARATED.matcher(s);
            if (!m.matches()) {
                return null;
            }
        }
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        // The year is not range-checked; the month must be 1-12 and the day at least 1 here, and
        // the day's upper bound is checked below.
        if (month < 1 || month > 12 || day < 1) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields, and day 1 keeps set from rolling over, so
        // getActualMaximum gives the month's length: year 2023 month 2 gives 28 and rejects day
        // 29, while year 2024 allows it.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        return new int[]{year, month, day};
    }
}
