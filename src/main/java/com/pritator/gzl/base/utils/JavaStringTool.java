/*
 * Masks names, ID numbers and phone numbers for display, reads a birthday from an ID number and
 * checks a password pattern. Each masking method trims its input, keeps a few edge characters and
 * fills the middle through the shared stars helper.
 */
package com.pritator.gzl.base.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具：姓名、证件号、手机号脱敏，身份证号取性别和出生日期，密码格式校验
 */
public class JavaStringTool {

    // 6-16 visible ASCII characters with at least one letter and one digit
    private static final Pattern SECRET = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{6,16}$");

    /**
     * 姓名脱敏：张三 -> 张*，张三丰 -> 张*丰。"" for null.
     */
    public static String replaceName(String name) {
        if (name == null) {
            return "";
        }
        String s = name.trim();
        int n = s.length();
        // Empty or one-character input, including blank text that trims to empty, is returned
        // without masking.
        if (n <= 1) {
            return s;
        }
        if (n == 2) {
            return s.charAt(0) + "*";
        }
        // For 张三丰, n is 3, so the first character, stars(1) and the last character give 张*丰.
        return s.charAt(0) + stars(n - 2) + s.charAt(n - 1);
    }

    /**
     * 证件号脱敏：保留前 4 位和后 4 位，如 2203**********3514。"" for null.
     */
    public static String replaceIdNum(String idNum) {
        if (idNum == null) {
            return "";
        }
        String s = idNum.trim();
        int n = s.length();
        if (n <= 2) {
            return s;
        }
        // Between 3 and 9 characters only the first and last stay, so 123456789 becomes 1*******9.
        if (n < 10) {
            return s.charAt(0) + stars(n - 2) + s.charAt(n - 1);
        }
        // An 18-character number keeps 4 characters at each end around 10 stars; a 10-character
        // one gets 2 stars.
        return s.substring(0, 4) + stars(n - 8) + s.substring(n - 4);
    }

    /**
     * 手机号脱敏：13812345678 -> 138****5678。"" for null.
     */
    public static String replacePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String s = phone.trim();
        int n = s.length();
        if (n < 7) {
            return s;
        }
        // An 11-digit number keeps 3 and 4 characters around n - 7 = 4 stars.
        return s.substring(0, 3) + stars(n - 7) + s.substring(n - 4);
    }

    /**
     * 由身份证号取性别："男" / "女"；"" if it cannot be told.
     */
    public static String getSexFromSfzh(String sfzh) {
        return IdcardUtils.getGenderByIdCard(sfzh);
    }

    /**
     * 由身份证号取出生日期 "yyyy-MM-dd"（15 位号码按 19xx 年）；null if it cannot be told.
     */
    public static String getBirthdayFromSfzh(String sfzh) {
        if (sfzh == null) {
            return null;
        }
        String s = sfzh.trim();
        String digits;
        // In 18 characters, indexes 6-13 hold yyyyMMdd; in 15 characters, indexes 6-11 hold yyMMdd
        // and get the 19 prefix.
        if (s.length() == 18) {
            digits = s.substring(6, 14);
        } else if (s.length() == 15) {
            digits = "19" + s.substring(6, 12);
        } else {
            return null;
        }
        if (!digits.matches("\\d{8}")) {
            return null;
        }
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
    }

    /**
     * 密码格式：6-16 位，须同时包含字母和数字，不含空格和中文。
     */
    public static boolean isSecret(String pwd) {
        // The lookaheads require a letter and a digit anywhere in the text; the range x21-x7E
        // excludes space and non-ASCII characters.
        return pwd != null && SECRET.matcher(pwd).matches();
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
