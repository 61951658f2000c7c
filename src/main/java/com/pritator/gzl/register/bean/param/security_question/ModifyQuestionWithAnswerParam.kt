/*
 * Groups several question-and-answer Bean entries in a LinkedList, sent together with a channel
 * code that defaults to APP.
 */
package com.pritator.gzl.register.bean.param.security_question

import java.io.Serializable
import java.util.LinkedList

class ModifyQuestionWithAnswerParam {
    var questionList: LinkedList<Bean>? = null //多个问题集合
    var channelcode = "APP"//渠道来源 PC:电脑端 APP:手机

    /**
     * Only Bean implements Serializable; the outer class does not.
     */
    class Bean : Serializable {
        var sfzh: String? = null //用户身份证（可空）
        var secretQuestionId: Long? = null  //密码ID
        var secretQuestion: String? = null //密码问题
        var secretAnswer: String? = null //密码问题答案
    }
}
