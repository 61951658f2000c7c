/*
 * Holds one page of service outlets. Here the fields are named count and data, not total and list.
 * Each outlet has name, phone, distance, address and nullable coordinates.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * @description 社保服务网点（/sisp/iface/comm/getBranch）
 */
class BankOutletEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var count: Int = 0
        var data: List<BankListBean>? = null

        class BankListBean {
            var name: String? = null        //网点名称
            var telephone: String? = null   //联系电话
            var distance: String? = null    //距离
            var address: String? = null     //地址
            var longitude: Double? = null   //经度
            var latitude: Double? = null    //纬度
        }
    }
}
