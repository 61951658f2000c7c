package com.pritator.gzl.register.network.common;

/**
 * 功能描述: 网络必须常量
 */
public class NWConstant {
    /*公共参数*/
    public static final String CHANNEL_CODE = "channelcode";//渠道号
    public static final String TOKEN_ID = "token";//登录后的tokenid
    /**
     * Same kind of token as TOKEN_ID, but under a different key name.
     */
    public static final String TOKEN_ID2 = "tokenid";//登录后的tokenid
    public static final String DEVICE_ID = "deviceid";//设备号
}
