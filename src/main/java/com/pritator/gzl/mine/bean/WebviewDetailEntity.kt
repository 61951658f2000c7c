/*
 * Response for one guide or FAQ item. contentHasTitle defaults to an empty string, not null.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 操作指南/常见问题详情（getGovernmentDetail）：带标题的 HTML 正文。
 */
class WebviewDetailEntity : BaseResultEntity() {

    var data: Bean? = null

    class Bean {
        var contentHasTitle: String = ""
    }
}
