/*
 * A result holding one page of records, whose three Int paging fields default to 0. A nullable
 * list holds rows of eight nullable string fields, which are kept as text without parsing.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalDrugEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<BankListBean>? = null

        class BankListBean {
            var ypbm: String? = null
            var zwmc: String? = null
            var ywmc: String? = null
            var sflb: String? = null
            var sfdj: String? = null
            var pym: String? = null
            var jx: String? = null
            var gg: String? = null
        }
    }
}
