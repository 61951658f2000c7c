package com.pritator.gzl.register.util;

import com.pritator.gzl.base.utils.BaseRegexUtil;

import java.util.regex.Pattern;

/**
 * 注册模块的输入校验：手机号（{@link BaseRegexUtil#isMobile}）、登录密码、邮箱。
 */
public class RegexUtil extends BaseRegexUtil {

    // 8-16 characters of letters and digits, with at least one of each
    private static final Pattern SECRET = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 密码是否合规：8-16 位，字母与数字组合
     */
    public static boolean isSecret(String pwd) {
        return pwd != null && SECRET.matcher(pwd).matches();
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
