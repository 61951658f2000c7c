/*
 * Pairs a groupId with channel, device and mTokenIdYitihua token defaults, read per construction.
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

data class DicListParam(
    var channelcode: String = "App",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenIdYitihua,
    var groupId: String?,
)
