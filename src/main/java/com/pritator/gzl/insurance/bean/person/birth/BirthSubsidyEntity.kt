/*
 * Carries a paged response on the base result, with paging numbers and a nullable list of
 * eight-field text rows.
 */
package com.pritator.gzl.insurance.bean.person.birth

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:生育生育补贴实体
 */
class BirthSubsidyEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {

            var grbh: String? = null
            var dwbh: String? = null
            var jsq: String? = null
            /**
             * Held as text rather than a date type, so any comparison or formatting needs parsing
             * first.
             */
            var syfsDate: String? = null
            var sydylb: String? = null
            var dyje: String? = null
            var dyzfzt: String? = null
            var jbDate: String? = null
        }
    }
}
