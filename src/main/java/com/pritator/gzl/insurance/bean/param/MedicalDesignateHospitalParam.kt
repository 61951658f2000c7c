/*
 * Bundles request parameters for a paged query; callers must pass pageno, and pagesize defaults to
 * 10.
 */
package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

data class MedicalDesignateHospitalParam(
    var channelcode: String = "APP",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var pageno: Int,
    val pagesize: Int = 10,
    var jgmc: String? = ""
)
