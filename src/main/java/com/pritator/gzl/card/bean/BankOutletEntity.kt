/*
 * Holds one page of bank outlet results: a total count and a list of outlets. Each outlet has its
 * name, phone, distance, address, business text and coordinates as nullable values.
 */
package com.pritator.gzl.card.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 银行合作网点列表（applycard-service/org/orgList），一页数据
 */
class BankOutletEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {
        var total: Int = 0//网点总数
        var list: List<BankListBean>? = null

        class BankListBean {
            var name: String? = null//网点名称
            var telephone: String? = null//联系电话
            var distance: String? = null//距离
            var address: String? = null//地址
            var message: String? = null//办理业务
            var longitude: Double? = null//经度
            var latitude: Double? = null//纬度
        }
    }
}
