/*
 * Medical insurance news list. entity.data.data holds items with only a title and publish time,
 * and there is no total count.
 */
package com.pritator.gzl.government.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 医保资讯列表
 */
class MedicalInsuranceEntity : BaseResultEntity() {
    var data: InfoNoticePage? = null

    class InfoNoticePage {
        var data: MutableList<InfoNoticeInfo>? = null

        class InfoNoticeInfo {
            var title: String? = null
            var publishTime: String? = null
        }
    }
}
