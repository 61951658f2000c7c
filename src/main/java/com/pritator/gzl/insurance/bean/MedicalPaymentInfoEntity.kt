/*
 * Holds one page of medical insurance payment records: the result wraps a PageBean whose counters
 * describe the page and whose rows keep each period's base and payments as strings.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * @description 参保信息-缴费记录(医疗)
 */
class MedicalPaymentInfoEntity : BaseResultEntity() {

    var data: PageBean? = null


    class PageBean {
        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        /**
         * Defaults to null, not an empty list, so readers must check it before iterating.
         */
        var data: List<Bean>? = null

        class Bean {
            var ssq: String? = null     //所属期
            var jfjs: String? = null    //基数
            var dwjn: String? = null    //单位缴纳
            var grjn: String? = null    //个人缴纳
            var jnze: String? = null    //缴纳总额
            var kx: String? = null
            var tcq: String? = null     //统筹区
            var jfbz: String? = null    //缴费标志
            var xz: String? = null      //险种
        }
    }


}
