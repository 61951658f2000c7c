/*
 * Request fields that both have defaults, so DistrictParam() with no arguments is valid.
 */
package com.pritator.gzl.insurance.bean.param

data class DistrictParam(
        var channelcode: String = "App",
        var areaCode: String = "2202"
)
