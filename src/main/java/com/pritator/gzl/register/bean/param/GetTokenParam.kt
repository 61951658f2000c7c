package com.pritator.gzl.register.bean.param

/**
 * 获取token
 */
data class GetTokenParam(
    var channelcode: String = "App",
    var username: String,
    var password: String
)
