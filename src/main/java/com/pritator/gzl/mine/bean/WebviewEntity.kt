/*
 * Paged response for the guide and FAQ lists. data.data holds only the current page's items, while
 * count is the total number of items.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 操作指南/常见问题列表（getNoticeList）：一页条目与条目总数。
 */
class WebviewEntity : BaseResultEntity() {

    var data: Bean? = null

    class Bean {
        var data: List<ListBean>? = null//本页条目
        var count: Int = 0//条目总数

        class ListBean {
            var id: String? = null
            var title: String? = null
            var publishTime: String? = null//"yyyy-MM-dd HH:mm:ss"
            var picPath: String? = null//图片相对地址，可空
        }
    }
}
