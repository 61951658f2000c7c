/*
 * Response entity carrying a list of Bean items, where Bean declares no fields.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

class BaseResultListEntity : BaseResultEntity(), Serializable {
    var data: List<Bean>? = null

    class Bean : Serializable {

    }
}
