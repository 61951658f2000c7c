/*
 * Request fields: fixed channel code, device id and token defaulted from JinLinApp, plus
 * caller-supplied xm and sfzh.
 */
package com.pritator.gzl.card.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * Defaults are read when each instance is built, so later token changes leave existing instances
 * unchanged.
 */
data class ISCheduleQueryParam(

        var channelcode: String = "App",//渠道代码（固定）
        var deviceid: String = JinLinApp.mDeviceId,//设备id
        var tokenid: String? = JinLinApp.mTokenIdYitihua,//登录授权码

        var xm: String?,
        var sfzh: String?
)
