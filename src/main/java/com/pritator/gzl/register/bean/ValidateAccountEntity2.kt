/*
 * Response entity whose data lists secret-question records with the same fields as
 * AllSecretQuestionEntity.QuestionBean. It has no custom toString, so logging shows the default
 * object text.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

class ValidateAccountEntity2 : BaseResultEntity() {
    var data: List<Bean>? = null

    class Bean : Serializable {

        var sfzh: String? = null
        var secretQuestionId: Int? = null
        var secretAnswer: String? = null
        var secretQuestion: String? = null
        var createTime: String? = null
        var updateTime: String? = null
    }
}
