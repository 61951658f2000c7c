/*
 * A result whose nullable data holds a single string field, grybzhye.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MedicalBalanceEntity : BaseResultEntity() {

    var data: BasicInfo? = null

    class BasicInfo {

        var grybzhye: String? = null
    }
}
