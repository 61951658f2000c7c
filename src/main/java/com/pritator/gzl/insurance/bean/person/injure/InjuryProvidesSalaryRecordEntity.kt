/*
 * Holds a paged server result: the entity extends BaseResultEntity and carries an optional
 * PageBean, whose pageno, pagesize and count default to 0 and whose data list may be null, so
 * readers must handle both.
 */
package com.pritator.gzl.insurance.bean.person.injure

import com.pritator.gzl.base.bean.BaseResultEntity

class InjuryProvidesSalaryRecordEntity : BaseResultEntity() {
    var data: PageBean? = null

    class PageBean {
        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {
            /**
             * All twelve record fields are nullable Strings with no parsing here, so callers
             * convert any value they need and must allow for null.
             */
            var grbh: String? = null
            var dwbh: String? = null
            var gsfssj: String? = null
            var dylb: String? = null
            var gsdyje: String? = null
            var ksny: String? = null
            var zzny: String? = null
            var jbrq: String? = null
            var jsq: String? = null
            var shje: String? = null
            var kcje: String? = null
            var zfzt: String? = null
        }
    }
}
