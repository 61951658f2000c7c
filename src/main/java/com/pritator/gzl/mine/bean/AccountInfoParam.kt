package com.pritator.gzl.mine.bean

/**
 * 账户信息请求实体类
 */
data class AccountInfoParam(
    var channelcode: String? = "App",
    var accountId: String,
    var sfzh: String)
