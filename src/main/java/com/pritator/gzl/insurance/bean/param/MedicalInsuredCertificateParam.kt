/*
 * Paged request fields matched by ID card and name, starting at page 1.
 */
package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * deviceid and tokenid default to the values JinLinApp holds when each instance is built.
 */
data class MedicalInsuredCertificateParam(
    val channelcode: String = "APP",
    var deviceid: String = JinLinApp.mDeviceId,
    var tokenid: String? = JinLinApp.mTokenId,
    var idCard: String,
    var name: String,
    var pageno: Int = 1,
    val pagesize: Int = 10
)
