/*
 * Holds message lookup parameters: identity number, name and status, plus channel, device and
 * token fields.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.JinLinApp

/**
 * Omitted device and token values are read from JinLinApp whenever an instance is built.
 */
data class MyNewsParam(
        /**
         * 渠道码
         */
        var channelcode: String?="APP",
        /**
         * 设备号
         */
        var deviceid: String? = JinLinApp.mDeviceId,
        /**
         * 访问票据
         */
        var tokenid: String? = JinLinApp.mTokenId,
        /**
         * 身份证
         */
        var sfzh : String,
        /**
         * 姓名
         */
        var name : String,
        /**
         * 状态
         */
        var messageStatus : String
)
