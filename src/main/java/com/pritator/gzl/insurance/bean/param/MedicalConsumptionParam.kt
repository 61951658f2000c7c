/*
 * Bundles request parameters for a paged query, where pageno is the only field without a default.
 */
package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * Device and token ids take the JinLinApp values current at construction.
 */
data class MedicalConsumptionParam (
    var channelcode: String = "APP",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var pageno: Int,
    val pagesize: Int = 10,
    var sfzh: String? = "",
    var xm: String? = "",
    var ksny: String? = "",
    var jsny: String? = ""
)
