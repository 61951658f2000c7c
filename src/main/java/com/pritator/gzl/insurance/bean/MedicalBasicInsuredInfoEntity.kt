/*
 * A result whose nullable data holds one person's record, in which every field is an optional
 * string, dates included, so nothing here parses or validates them.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalBasicInsuredInfoEntity : BaseResultEntity() {

    var data: Bean? = null

    class Bean {
        var xm: String? = null
        var sex: String? = null
        var nation: String? = null
        var sfzh: String? = null
        var personStatus: String? = null
        var sbkh: String? = null
        var companyName: String? = null
        var workDate: String? = null
    }
}
