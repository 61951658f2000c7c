/*
 * A result holding one page of records, with pageno, pagesize and count, plus a nullable list of
 * rows with seven nullable string fields each. Its shape matches MedicalHospitalEntity field for
 * field.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalDesignateHospitalEntity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<BankListBean>? = null

        class BankListBean {
            var tcqh: String? = null
            var jgbh: String? = null
            var jgmc: String? = null
            var jgdj: String? = null
            var jglx: String? = null
            var lxdh: String? = null
            var txdz: String? = null
        }
    }
}
