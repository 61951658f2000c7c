package com.pritator.gzl.government.bean.param

/**
 * 通知公告和政务列表请求参数
 */
data class InfoNoticeParam(
    val channelcode: String = "App",
    var pageno: Int,
    val pagesize: Int = 20,
    val groupId: String?,
    var code: String = ""
)
