/*
 * Carries a paged response on the base result, with an extra top-level total, a page of paging
 * numbers and a nullable list of nine-field text rows.
 */
package com.pritator.gzl.insurance.bean.person.injure

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:工伤工伤认定阶层实体
 */
class InjuryAffirmEntity : BaseResultEntity() {

    /**
     * Held as text, unlike the page's integer count; the two are kept separately and nothing here
     * links them.
     */
    var total: String? = null
    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {

            var personalCode: String? = null
            var injuryStartTime: String? = null
            var declareDate: String? = null
            var decidedDate: String? = null
            var disabilityVerificationDate: String? = null
            var decideConclusion: String? = null
            var disabilityGrade: String? = null
            var treatmentIssueStatus: String? = null
            var takeFlag: String? = null
        }
    }
}
