/*
 * Response entity whose data holds a list of secret-question records. Each record has the sfzh,
 * the question id and text, the answer, and create and update times as strings. The toString of
 * both classes prints every field for logging.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

class AllSecretQuestionEntity : BaseResultEntity() {
    var data: List<QuestionBean>? = null

    override fun toString(): String {
        return "AllSecretQuestionEntity(data=$data)"
    }

    class QuestionBean : Serializable {

        var sfzh: String? = null
        var secretQuestionId: Int? = null
        var secretAnswer: String? = null
        var secretQuestion: String? = null
        var createTime: String? = null
        var updateTime: String? = null

        override fun toString(): String {
            return "QuestionBean(sfzh=$sfzh, secretQuestionId=$secretQuestionId, secretAnswer=$secretAnswer, secretQuestion=$secretQuestion, createTime=$createTime, updateTime=$updateTime)"
        }
    }
}
