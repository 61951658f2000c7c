/*
 * Carries a paged response on the base result, with paging numbers and a nullable list of
 * nine-field rows whose values all stay nullable text.
 */
package com.pritator.gzl.insurance.bean.person.injure

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:工伤医疗费用阶层实体
 */
class InjuryMedicalCostsEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {

            var grbh: String? = null
            var rylb: String? = null
            var ddjgmc: String? = null
            var yllb: String? = null
            /**
             * Kept as text rather than a date type, so sorting or comparing needs parsing first.
             */
            var jsDate: String? = null
            var ylfze: String? = null
            var zhzf: String? = null
            var xxzf: String? = null
            var gstczf: String? = null
        }
    }
}
