/*
 * Holds one page of certificate rows with page number, page size and total count. Each row carries
 * personal and employer details, followed by five groups of fields, one per insurance type suffix.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * @description 个人参保证明（/sisp/iface/rest/getPersonalInsuredCertificate）
 * BMI 基本医疗保险, MI 医疗保险, EII 工伤保险, LMI 生育保险, RMI 养老保险
 */
class MedicalInsuredCertificateEnitity : BaseResultEntity() {

    var data: PageBean? = null

    class PageBean {

        /**
         * The paging fields default to 0 when the response does not set them.
         */
        var pageno: Int = 0
        var pagesize: Int = 0
        var count: Int = 0
        /**
         * The rows live under data.data, while count holds the total.
         */
        var data: List<ListBean>? = null

        /**
         * Personal fields come first, then five same-shaped groups that differ only in their
         * suffix.
         */
        class ListBean {
            var name: String? = null
            var gender: String? = null
            var idNumber: String? = null
            var birthDate: String? = null
            var companyName: String? = null
            var insuredStatus: String? = null
            var personnelStatus: String? = null
            var medicalInsuranceNo: String? = null
            var medicalInsuranceType: String? = null
            var printTime: String? = null

            /**
             * Each suffix group holds the same five strings: insured time, payment start, payment
             * end, payment month and treatment flag. Adding a type means adding all five with the
             * new suffix.
             */
            var insuredTimeOfBMI: String? = null
            var paymentStartTimeOfBMI: String? = null
            var paymentEndTimeOfBMI: String? = null
            var paymentMonthOfBMI: String? = null
            var treatmentFlagOfBMI: String? = null

            var insuredTimeOfMI: String? = null
            var paymentStartTimeOfMI: String? = null
            var paymentEndTimeOfMI: String? = null
            var paymentMonthOfMI: String? = null
            var treatmentFlagOfMI: String? = null

            var insuredTimeOfEII: String? = null
            var paymentStartTimeOfEII: String? = null
            var paymentEndTimeOfEII: String? = null
            var paymentMonthOfEII: String? = null
            var treatmentFlagOfEII: String? = null

            var insuredTimeOfLMI: String? = null
            var paymentStartTimeOfLMI: String? = null
            var paymentEndTimeOfLMI: String? = null
            var paymentMonthOfLMI: String? = null
            var treatmentFlagOfLMI: String? = null

            var insuredTimeOfRMI: String? = null
            var paymentStartTimeOfRMI: String? = null
            var paymentEndTimeOfRMI: String? = null
            var paymentMonthOfRMI: String? = null
            var treatmentFlagOfRMI: String? = null
        }
    }
}
