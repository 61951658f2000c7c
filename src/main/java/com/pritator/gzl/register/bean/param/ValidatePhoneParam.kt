package com.pritator.gzl.register.bean.param

/**
 * 验证手机号是否存在
 */
data class ValidatePhoneParam(
    var mobile: String?,
    var smsType: String?,
    var captcha: String?
)
