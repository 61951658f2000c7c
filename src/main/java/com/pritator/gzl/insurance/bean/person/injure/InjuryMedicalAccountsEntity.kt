/*
 * Carries a paged response on the base result: paging numbers plus a nullable list of six-field
 * rows, all held as nullable text.
 */
package com.pritator.gzl.insurance.bean.person.injure

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:工伤个人医疗账户阶层实体
 */
class InjuryMedicalAccountsEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        /**
         * The integer paging fields default to 0 when they are not set.
         */
        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {

            var ssq: String? = null
            var ddjgmc: String? = null
            var ylfze: String? = null
            var zhzf: String? = null
            var xjzf: String? = null
            var gstczf: String? = null
        }
    }
}
