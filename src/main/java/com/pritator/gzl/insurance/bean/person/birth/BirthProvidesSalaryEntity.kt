/*
 * Carries a paged response on the base result; the page keeps paging numbers and a nullable list
 * of rows with eight nullable text fields.
 */
package com.pritator.gzl.insurance.bean.person.birth

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * Des:生育生育津贴实体
 */
class BirthProvidesSalaryEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        /**
         * Nested rather than inner, so a row can be created without a page instance.
         */
        class ListBean {

            var grbh: String? = null
            var dwbh: String? = null
            var jsq: String? = null
            var syfssj: String? = null
            var sydylb: String? = null
            var dyje: String? = null
            var dyzfzt: String? = null
            var jbrq: String? = null
        }
    }
}
