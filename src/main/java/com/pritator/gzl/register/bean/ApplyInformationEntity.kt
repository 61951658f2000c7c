package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 申领信息（经办银行等）列表
 */
class ApplyInformationEntity : BaseResultEntity() {

    /**
     * One entry; Serializable, as the picker hands it back in an intent.
     */
    class Bean : Serializable {
        var name: String? = null
    }
}
