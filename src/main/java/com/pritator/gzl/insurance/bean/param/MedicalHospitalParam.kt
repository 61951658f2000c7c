package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * 定点医院参数
 */
data class MedicalHospitalParam(
    var channelcode: String = "APP",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var pageno: Int,
    val pagesize: Int = 10
)
