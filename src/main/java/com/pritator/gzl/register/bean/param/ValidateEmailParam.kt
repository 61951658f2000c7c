package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
<!-- 通过邮箱判断账号-->
 */
data class ValidateEmailParam(var channelcode: String? = "App",
                              var tokenid: String? = JinLinApp.mTokenId,
                              var email: String?,
                              var mobile: String?,
                              var smsType: String?

)
