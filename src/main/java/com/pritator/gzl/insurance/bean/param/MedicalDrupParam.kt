/*
 * Holds paged-query request parameters; device and token ids default to JinLinApp values read at
 * construction.
 */
package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

data class MedicalDrupParam(
    var channelcode: String = "APP",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var zwmc: String? = "",
    var ypbm: String? = "",
    var pageno: Int,
    val pagesize: Int = 10
)
