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
) {
    /** 按公告类型分页查询 */
    constructor(page: Int, groupID: String?, pageSize: Int = 10) : this(pageno = page, pagesize = pageSize, code = groupID)

    /** 按类型（如首页轮播 app_carousel）查询 */
    constructor(pageNo: Int, pageSize: Int, type: String) : this(pageno = pageNo, pagesize = pageSize, code = type)
}
