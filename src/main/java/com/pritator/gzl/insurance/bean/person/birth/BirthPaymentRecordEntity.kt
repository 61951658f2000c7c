/*
 * Uses the same paged shape as the other entities here: a nullable page on the base result, with
 * counts and a nullable list of nine-field text rows.
 */
package com.pritator.gzl.insurance.bean.person.birth

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:生育保险参保缴费查询阶层实体
 */
class BirthPaymentRecordEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        /**
         * Null and empty both mean there are no rows, so readers need to handle each case.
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
