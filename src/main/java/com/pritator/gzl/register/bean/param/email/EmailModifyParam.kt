/*
 * Data class carrying account, contact and email fields, with channel, device and token filled by
 * default at construction.
 */
package com.pritator.gzl.register.bean.param.email

import com.pritator.gzl.base.JinLinApp

data class EmailModifyParam(
    var channelcode: String = "App",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var accountId: String? = null,
    var sfzh: String? = null,
    var accountName: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var address: String = "",
    var company: String? = ""
)
