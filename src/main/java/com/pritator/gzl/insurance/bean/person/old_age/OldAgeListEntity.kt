/*
 * Response listing page entries as num/url pairs. The list is null until the response fills it.
 */
package com.pritator.gzl.insurance.bean.person.old_age

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * @description 各险种页面地址（/sisp/iface/elecard/getEleCardInfo）：num 为页面编号，url 为页面地址
 */
class OldAgeListEntity : BaseResultEntity() {

    var data: List<DataBean>? = null

    class DataBean {
        var num: String? = null
        var url: String? = null
    }
}
