/*
 * Carries channel, token and ID-number fields; the tokenid default is read from JinLinApp.mTokenId
 * each time an instance is constructed.
 */
package com.pritator.gzl.register.bean.param.security_question

import com.pritator.gzl.base.JinLinApp

data class SecretQuestionWithAnswerParam(
    var channelcode: String = "APP",//渠道来源 PC:电脑端 APP:手机
    var tokenid: String? = JinLinApp.mTokenId,//tokenid（可空）
    var sfzh: String? = null //用户身份证（可空）
)
