/*
 * A response entity whose data is a nullable list of serializable entries, each holding a
 * question, its answer, an id, an sfzh string and two time strings, all nullable.
 */
package com.pritator.gzl.register.bean.security_question

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * 描述：查询当前密保问题
 */
class SecretQuestionWithAnswerEntity : BaseResultEntity() {

    var data: List<Bean>? = null

    class Bean : Serializable {
        var createTime: String? = null
        var secretAnswer: String? = null
        var secretQuestion: String? = null
        var secretQuestionId: Int? = null
        var sfzh: String? = null
        var updateTime: String? = null
    }
}
