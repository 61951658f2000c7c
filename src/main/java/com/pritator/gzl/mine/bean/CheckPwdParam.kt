package com.pritator.gzl.mine.bean

/**
 * 校验密码请求实体类
 */
data class CheckPwdParam(var channelcode: String? = "App", var sfzh: String?="", var password: String?="")
