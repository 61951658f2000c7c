package com.pritator.gzl.base.utils;

import java.util.regex.Pattern;

/**
 * 常用正则校验
 */
public class BaseRegexUtil {

    // Mainland mobile numbers: 11 digits, 1 then 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为手机号码
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
