package com.pritator.gzl.convenience_service.bean.param

/**
 * 姓名与身份证号参数
 */
data class IdNameParam(
        var name: String?,
        var sfzh: String?
)
