/*
 * Carries the same account lookup fields as ValidateAccountParam1, with findMethod fixed at "3".
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * findMethod is a val, so copy() is the only way to get another value.
 */
data class ValidateAccountParam3(var channelcode: String = "App",
                                 var tokenid: String? = JinLinApp.mTokenId,
                                 var accountId: String? = null,
                                 var sfzh: String? = null,
                                 val findMethod: String = "3")
