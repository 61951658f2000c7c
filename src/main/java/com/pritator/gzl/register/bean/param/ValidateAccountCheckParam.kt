/*
 * Carries an account id, identity number, account name and user name, all null by default, beside
 * an "App" channelcode and the tokenid JinLinApp holds at construction.
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp

data class ValidateAccountCheckParam(var channelcode: String = "App",
                                     var tokenid: String? = JinLinApp.mTokenId,
                                     var accountId: String? = null,
                                     var sfzh: String? = null, //身份证号
                                     var accountName: String? = null,//账号
                                     var userName: String? = null)
