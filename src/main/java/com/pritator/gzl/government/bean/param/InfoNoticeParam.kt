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
) {
    /** 按资讯分组分页查询 */
    constructor(page: Int, groupID: String?, code: String = "") : this(pageno = page, groupId = groupID, code = code)
}
