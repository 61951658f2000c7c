/*
 * Same shape as the notice list. entity.data.data holds the news items (id, title, publish time,
 * picture path), and entity.data.count gives the total.
 */
package com.pritator.gzl.government.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 资讯列表（分页）
 */
class InfoNoticeEntity : BaseResultEntity() {
    var data: InfoNoticePage? = null

    class InfoNoticePage {
        var data: MutableList<InfoNoticeInfo>? = null
        var count: Int? = null//总条数

        class InfoNoticeInfo {
            var id: String? = null
            var title: String? = null
            var publishTime: String? = null
            var picPath: String? = null
        }
    }
}
