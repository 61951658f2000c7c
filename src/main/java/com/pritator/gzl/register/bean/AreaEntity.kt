package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 区县及街道（sisp/core/distinct/getDistinctTreeByID/{parentId}）：列表在 result 中，不在 data 中
 */
class AreaEntity : BaseResultEntity() {
    var result: List<Bean>? = null

    /**
     * One area; Serializable, as the picker hands it back in an intent.
     */
    class Bean : Serializable {
        var code: String? = null
        var text: String? = null
    }
}
