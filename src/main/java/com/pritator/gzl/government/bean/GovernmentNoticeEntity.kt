/*
 * Paged notice list. Note the nesting: entity.data.data is the list of notices, each with id,
 * title, publish time and picture path, and entity.data.count is the total.
 */
package com.pritator.gzl.government.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 通知公告列表（分页）
 */
class GovernmentNoticeEntity : BaseResultEntity() {
    var data: GovernmentNoticePage? = null

    class GovernmentNoticePage {
        var data: MutableList<GovernmentNoticeInfo>? = null
        var count: Int? = null//总条数

        class GovernmentNoticeInfo {
            var id: String? = null
            var title: String? = null
            var publishTime: String? = null
            var picPath: String? = null
        }
    }
}
