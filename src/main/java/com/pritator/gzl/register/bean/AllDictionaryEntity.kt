/*
 * Dictionary response holding name/code pairs; both classes are Serializable, so results can go in
 * intents.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 字典（getAllDictionary）：每项有名称和代码
 */
class AllDictionaryEntity : BaseResultEntity(), Serializable {
    var data: List<Bean>? = null

    class Bean : Serializable {
        var name: String? = null
        var code: String? = null
    }
}
