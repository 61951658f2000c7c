/*
 * Holds paged-query request parameters; sfzh, xm and pageno have no defaults, so callers must
 * supply them.
 */
package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

data class MedicalExpendReimbursementParam(
    val channelcode: String = "APP",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var sfzh: String,
    var xm: String,
    var pageno: Int,
    val pagesize: Int = 10
)
