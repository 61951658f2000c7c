/*
 * Holds a message status update for the messages named by ids, with channel, device and token
 * fields.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.JinLinApp

/**
 * Device and token defaults come from JinLinApp at construction.
 */
data class UpdateMessageParam(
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
         * 消息id
         */
        var ids : String,
        /**
         * 状态
         */
        var messageStatus : String
)
