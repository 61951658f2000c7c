package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 行政区划（getDistinctTreeByID）：列表在 result 中，每项有代码和名称
 */
class AreaEntity : BaseResultEntity(), Serializable {
    var result: List<Bean>? = null

    class Bean : Serializable {
        var code: String? = null
        var text: String? = null
    }
}
