package com.pritator.gzl.mine.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * 消息标记已读或删除：ids 为逗号分隔的消息 id，messageStatus "1" 为已读。
 */
class MessageUpdateOrDeleteParam {
    var channelcode: String? = "APP"//渠道码
    var deviceid: String? = JinLinApp.mDeviceId//设备号
    var tokenid: String? = JinLinApp.mTokenId//访问票据
    var ids: String? = null//消息id，逗号分隔
    var messageStatus: String? = null//状态
}
