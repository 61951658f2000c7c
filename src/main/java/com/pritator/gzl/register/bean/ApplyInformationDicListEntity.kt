package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 申领信息字典（getAllDictionary 的申领用法）：每项有代码和名称
 */
class ApplyInformationDicListEntity : BaseResultEntity(), Serializable {
    var data: List<Bean>? = null

    class Bean : Serializable {
        var code: String? = null
        var name: String? = null
    }
}
