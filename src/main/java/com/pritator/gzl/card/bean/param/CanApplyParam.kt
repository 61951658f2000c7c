/*
 * Request parameters pairing sfzh and xm with channel, device and token defaults, which are read
 * from JinLinApp at construction.
 */
package com.pritator.gzl.card.bean.param

import com.pritator.gzl.base.JinLinApp

data class CanApplyParam(
        var channelcode: String = "App",
        var deviceid: String = JinLinApp.mDeviceId,
        var tokenid: String? = JinLinApp.mTokenId,
        var sfzh: String?,
        var xm: String?
)
