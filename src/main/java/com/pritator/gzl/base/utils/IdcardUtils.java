package com.pritator.gzl.base.utils;

import java.util.Calendar;

/**
 * 居民身份证号码（18 位）校验
 */
public class IdcardUtils {

    // Weights of the first 17 digits, and the check character for each sum mod 11
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    // Province-level area codes (first two digits); 81-83 are Hong Kong, Macao and Taiwan
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 83, 91};

    /**
     * 校验 18 位身份证号码：格式、省份代码、出生日期、校验码。A lower-case x is accepted.
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String card = idCard.trim().toUpperCase();
        if (!card.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        if (!isProvince(Integer.parseInt(card.substring(0, 2)))) {
            return false;
        }
        if (!isBirthday(card.substring(6, 14))) {
            return false;
        }
        return checkCode(card.substring(0, 17)) == card.charAt(17);
    }

    /**
     * 根据身份证号码的顺序码判断性别："男"（奇数）或 "女"（偶数）；"" if the number is too short.
     * 15-digit numbers use their last digit.
     */
    public static String getGenderByIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        String card = idCard.trim();
        char c;
        if (card.length() == 18) {
            c = card.charAt(16);
        } else if (card.length() == 15) {
            c = card.charAt(14);
        } else {
            return "";
        }
        if (!Character.isDigit(c)) {
            return "";
        }
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isProvince(int code) {
        for (int p : PROVINCES) {
            if (p == code) {
                return true;
            }
        }
        return false;
    }

    // yyyyMMdd: a real date from 1900 up to today
    private static boolean isBirthday(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return !calendar.after(Calendar.getInstance());
    }
}
