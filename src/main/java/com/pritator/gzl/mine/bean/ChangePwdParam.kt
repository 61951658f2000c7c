package com.pritator.gzl.mine.bean

/**
 * 设置密码实体类
 */
data class ChangePwdParam(
    var channelcode: String? = "App",// App
    var accountId: String,
    var sfzh: String?= "",
    var password: String?= "",
    var newPassWord: String,
    var againPassword: String?= ""
)
