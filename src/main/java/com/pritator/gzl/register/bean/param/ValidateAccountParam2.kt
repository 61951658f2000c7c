/*
 * Carries one account lookup request whose findMethod is fixed at "2", unlike
 * ValidateAccountParam1's "1".
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * tokenid defaults to JinLinApp.mTokenId as read at construction, so build after the token is set.
 */
data class ValidateAccountParam2(var channelcode: String = "App",
                                 var tokenid: String? = JinLinApp.mTokenId,
                                 var accountId: String? = null,
                                 var sfzh: String? = null,
                                 val findMethod: String = "2")
