/*
 * Response entity whose data object carries a single nullable mobile string.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

class ValidateAccountEntity3 : BaseResultEntity() {
    var data: Bean? = null

    class Bean : Serializable {

        var mobile: String? = null
    }
}
