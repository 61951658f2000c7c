package com.pritator.gzl.convenience_service.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * 查询字典接口json参数
 */
data class GetDicParam(
        var channelcode: String = "App",
        var deviceid: String = JinLinApp.mDeviceId,
        var tokenid: String? = JinLinApp.mTokenIdYitihua,
        var groupId: String?)
