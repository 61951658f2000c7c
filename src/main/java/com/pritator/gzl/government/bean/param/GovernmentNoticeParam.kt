package com.pritator.gzl.government.bean.param

/**
 * 政务列表请求参数
 */
data class GovernmentNoticeParam(
    val channelcode: String = "App",
    var pageno: Int,
    val pagesize: Int = 10,
    val groupId: String = "notice1",
    var code : String?
)
