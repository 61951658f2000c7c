package com.pritator.gzl.card.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * @desc : 是否可申办
 */
data class CanApplyParam2(
    /**
     * 渠道编码
     */
    var channelcode: String = "App",
    /**
     * 设备号
     */
    var deviceid: String = JinLinApp.mDeviceId,
    /**
     * 令牌
     */
    var tokenid: String? = JinLinApp.mTokenIdYitihua,
    var sfzh: String?,
    var xm: String?
)
