/*
 * A result holding one page of records, where pageno, pagesize and count describe the page. The
 * nested data list holds the rows, each with fourteen nullable string fields.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalConsumptionEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        /**
         * The paging numbers default to 0 rather than null, so a missing value reads as zero.
         */
        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<BankListBean>? = null

        class BankListBean {
            var xm: String? = null
            var jsrq: String? = null
            var fwjgmc: String? = null
            var yllb: String? = null
            var zhzf: String? = null
            var djh: String? = null
            var tczf: String? = null
            var xjzf: String? = null
            var gwybz: String? = null
            var bjdxzf: String? = null
            var lxtczf: String? = null
            var ddyljgfd: String? = null
            var debxzf: String? = null
            var fyze: String? = null
        }
    }
}
