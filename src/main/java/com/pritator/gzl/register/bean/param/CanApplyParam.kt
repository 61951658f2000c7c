/*
 * Bundles certificate-type dictionary, combo value and region code with channel, device and token
 * fields.
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * Defaults read JinLinApp values at each construction.
 */
data class CanApplyParam(
    var channelcode: String = "App",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var dicType: String?,//证件类型字典
    var comboBoxCode: String?,//证件类型组拼值  
    var regionCode: String?,//行政区域代码
)
