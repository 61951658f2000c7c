package com.pritator.gzl.card.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * 更新社保卡信息参数
 */
data class UpdateCardMessageParam(
        var channelcode: String = "App",//渠道代码（固定）
        var deviceid: String = JinLinApp.mDeviceId,//设备id
        var tokenid: String? = JinLinApp.mTokenIdYitihua,//登录授权码

        var xm: String?,
        var sfzh: String?,
        var accountProties: String?,
        var phone: String?,
        var mobile: String?,
        var address: String?,
        var zipCode: String?,
        var email: String?,
        var userId: String?
)
