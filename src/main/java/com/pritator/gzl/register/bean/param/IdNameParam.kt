package com.pritator.gzl.register.bean.param

/**
 * 是否可以申领（canApply）的参数
 */
class IdNameParam {
    var channelcode: String? = "App"
    var sfzh: String? = null
    var xm: String? = null
}
