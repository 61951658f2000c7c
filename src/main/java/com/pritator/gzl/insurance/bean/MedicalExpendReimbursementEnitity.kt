/*
 * A result holding one page of settlement records, whose pageno, pagesize and count are Ints
 * defaulting to 0. The nullable data list holds rows with sixteen nullable string fields.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalExpendReimbursementEnitity: BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        var data: List<ListBean>? = null

        class ListBean {
            var personalCode: String? = null
            var settlementDate: String? = null
            var orgName: String? = null
            var orgCode: String? = null
            var medicalType: String? = null
            /**
             * The cost and pay amounts are strings, so any sum or comparison needs a parse and a
             * null check first, since each may be absent.
             */
            var totalCost: String? = null
            var accountPay: String? = null
            var overAllPay: String? = null
            var cashPay: String? = null
            var civilServiceAllowance: String? = null
            var healthPay: String? = null
            var retirementOverAllPay: String? = null
            var hospitalPay: String? = null
            var bigInsurancePay: String? = null
            var hospitalizationNo: String? = null
            var documentNo: String? = null
        }
    }
}
