/*
 * Carries a paged response on the base result, with paging numbers and a nullable list of rows
 * whose fields match BirthPaymentRecordEntity's rows one for one.
 */
package com.pritator.gzl.insurance.bean.person.injure

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:工伤参保缴费查询阶层实体
 */
class InjuryPaymentRecordEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        /**
         * May be null as well as empty, so check for null before iterating.
         */
        var data: List<ListBean>? = null

        class ListBean {

            var ssq: String? = null
            var jfjs: String? = null
            var dwjn: String? = null
            var grjn: String? = null
            var jnze: String? = null
            var kx: String? = null
            var tcq: String? = null
            var jfbz: String? = null
            var xz: String? = null
        }
    }
}
