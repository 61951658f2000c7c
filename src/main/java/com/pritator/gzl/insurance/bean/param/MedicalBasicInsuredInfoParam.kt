package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * @param sfzh 身份证
 * @param xm 姓名
 */
data class MedicalBasicInsuredInfoParam(
        val channelcode: String = "APP",
        var deviceid: String = JinLinApp.mDeviceId,
        var tokenid: String? = JinLinApp.mTokenId,
        var sfzh: String,
        var xm: String
)
