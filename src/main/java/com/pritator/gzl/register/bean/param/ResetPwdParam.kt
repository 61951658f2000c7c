/*
 * Bundles an account id, identity number and three password fields with an "App" channelcode and
 * the tokenid JinLinApp holds at construction.
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

data class ResetPwdParam(var channelcode: String = "App", var tokenid: String? = JinLinApp.mTokenId,
                         var accountId: String? = null,
                         var sfzh: String? = null, //身份证号
                         var newPassWord: String? = null,
                         var password: String? = null,
                         var againPassword: String? = null)
