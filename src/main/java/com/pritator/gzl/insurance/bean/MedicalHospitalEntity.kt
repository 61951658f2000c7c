/*
 * A result holding one page of records, with Int paging fields that default to 0 and a nullable
 * list of rows carrying seven nullable strings each. It has the same shape as
 * MedicalDesignateHospitalEntity.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalHospitalEntity : BaseResultEntity() {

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
