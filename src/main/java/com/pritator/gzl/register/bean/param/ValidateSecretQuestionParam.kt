/*
 * Parameter holder pairing sfzh, a fixed "App" channel code and the current token with
 * Serializable question-and-answer pairs.
 */
package com.pritator.gzl.register.bean.param

import com.pritator.gzl.base.JinLinApp
import java.io.Serializable

class ValidateSecretQuestionParam {

    var sfzh: String? = null
    var channelcode: String = "App"
    /**
     * Read from JinLinApp once, when the object is constructed.
     */
    var tokenid: String? = JinLinApp.mTokenId
    var questionList: List<Bean>? = null

    class Bean : Serializable {
        var secretQuestionId: Long? = null
        var secretAnswer: String? = null
    }
}
