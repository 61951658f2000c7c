package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * accountPwd may hold a password or a code; phone defaults to empty.
 */
data class CheckAccountPwdParam2(
    var channelcode: String? = "App",
    var deviceid: String? = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var accountId: String?,//证件号码
    var phone: String? = "", //手机号
    var accountPwd: String?, //密码/验证码
    var password: String?,//密码
    var sfzh: String?,//证件号码

)
