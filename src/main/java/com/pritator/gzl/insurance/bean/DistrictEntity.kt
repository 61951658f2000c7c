/*
 * A result carrying a nullable list of area code and name pairs, and both classes implement
 * Serializable.
 */
package com.pritator.gzl.insurance.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

class DistrictEntity : BaseResultEntity(), Serializable {

    var data: List<DistrictBean>? = null

    class DistrictBean : Serializable {

        var areaCode: String? = null
        var areaName: String? = null
    }
}
