package com.pritator.gzl.convenience_service.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * @describe 字典表
 */
class AllDictionaryEntity : BaseResultEntity() {

    /**
     * One dictionary item; Serializable, as the picker hands it back in an intent.
     */
    class Bean : Serializable {
        var name: String? = null
    }
}
