/*
 * A result carrying a nullable list of DistrictBean entries, each holding a nullable areaCode and
 * areaName.
 */
package com.pritator.gzl.card.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

class DistrictEntity : BaseResultEntity(), Serializable {
    var data: List<DistrictBean>? = null

    class DistrictBean : Serializable {
        var areaCode: String? = null
        var areaName: String? = null

    }


}
