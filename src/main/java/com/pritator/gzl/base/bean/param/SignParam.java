package com.pritator.gzl.base.bean.param;

import com.pritator.gzl.base.JinLinApp;

/**
 * 签名参数：以 JSON 发往 /sisp/iface/user/checkLogin（APPSignUtils）
 */
public class SignParam {

    /**
     * deviceid is read from JinLinApp once, when the object is constructed, so build a new one
     * for each request. Gson writes both fields; a null deviceid is left out of the JSON.
     */
    private String channelcode = "App";//渠道码
    private String deviceid = JinLinApp.Companion.getMDeviceId();//设备号
}
