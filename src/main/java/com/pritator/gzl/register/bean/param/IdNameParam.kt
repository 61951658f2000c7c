/*
 * Request body. The two-argument constructor takes the name first, then the ID number; channelcode
 * defaults to "App".
 */
package com.pritator.gzl.register.bean.param

/**
 * 是否可以申领（canApply）的参数
 */
class IdNameParam {
    constructor()

    constructor(xm: String?, sfzh: String?) {
        this.xm = xm
        this.sfzh = sfzh
    }

    var channelcode: String? = "App"
    var sfzh: String? = null
    var xm: String? = null
}
