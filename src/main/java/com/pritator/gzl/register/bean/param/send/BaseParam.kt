/*
 * tokenid copies JinLinApp.mTokenId at construction; later token changes do not reach the object.
 */
package com.pritator.gzl.register.bean.param.send

import com.pritator.gzl.base.JinLinApp

/**
 * 只带渠道与 token 的参数
 */
class BaseParam {
    var channelcode: String? = "App"
    var tokenid: String? = JinLinApp.mTokenId
}
