package com.pritator.gzl.register.bean.param

/**
<!--验证码验证-->
 */
data class ValidateCaptchaParam(var channelcode: String = "App",
                                var certNo: String? = null,
                                var captcha: String? = null
)
