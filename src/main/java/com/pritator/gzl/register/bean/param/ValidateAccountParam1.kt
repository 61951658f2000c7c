package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
<!--验证用户是否存在-->
 */
data class ValidateAccountParam1(var channelcode: String = "App",
                                 var tokenid: String? = JinLinApp.mTokenId,
                                 var accountId: String? = null,
                                 var sfzh: String? = null,
                                 val findMethod: String = "1")
