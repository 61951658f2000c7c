package com.pritator.gzl.convenience_service.bean.param

/**
 * 空参数
 */
data class EmptyParam (
     var empty: String? = null
)
