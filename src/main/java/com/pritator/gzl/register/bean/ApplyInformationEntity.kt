package com.pritator.gzl.register.bean

import java.io.Serializable

/**
 * 申领信息：服务银行等可选项
 */
class ApplyInformationEntity : Serializable {

    class Bean : Serializable {
        var name: String? = null
    }
}
