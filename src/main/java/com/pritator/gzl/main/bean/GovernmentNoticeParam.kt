/*
 * Paged notice query: callers supply pageno and nullable code; other fields have defaults.
 */
package com.pritator.gzl.main.bean

data class GovernmentNoticeParam(
    val channelcode: String = "App",
    var pageno: Int,
    val pagesize: Int = 10,
    val groupId: String = "notice1",
    var code: String?
)
