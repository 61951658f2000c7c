package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * 字典表（/sisp/iface/comm/getAllDictionary，按 groupId 查询：SEX1、PARAM_NATION、REGNATURE 等）
 */
class ApplyInformationDicListEntity : BaseResultEntity() {

    var data: List<Bean>? = null

    /**
     * One dictionary item; Serializable, as the picker hands it back in an intent.
     */
    class Bean : Serializable {
        var code: String? = null
        var name: String? = null
    }
}
