/*
 * String status codes that a response can carry when the user's login is no longer usable.
 */
package com.pritator.gzl.card.common;

/**
 * 其他常量
 */

public class OtherCommon {
    public static final String RESPONSE_STATUS_CODE_203 = "203";         //该用户在他处登录 需要再次登录
    public static final String RESPONSE_STATUS_CODE_204 = "204";          //该用户没有登录信息，需要登录
}
