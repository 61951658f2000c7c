/*
 * Carries an id with channel, device and token fields; all four have defaults, so it can be built
 * with no arguments.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.JinLinApp

/**
 * deviceid is declared non-null here, unlike the nullable tokenid.
 */
data class WebviewPDetailaram(
        /**
         * 渠道码
         */
        var channelcode: String="APP",
        /**
         * 设备号
         */
        var deviceid: String = JinLinApp.mDeviceId,
        /**
         * 访问票据
         */
        var tokenid: String? = JinLinApp.mTokenId,
        /**
         * id
         */
        var id : String =""
)
