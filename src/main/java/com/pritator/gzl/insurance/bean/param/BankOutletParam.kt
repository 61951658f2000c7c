/*
 * Request fields with defaults; deviceid and tokenid take JinLinApp's values at construction, so
 * later changes there don't reach existing instances.
 */
package com.pritator.gzl.insurance.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * orgCode and areaCode have no defaults, so callers must pass them, possibly as null.
 */
data class BankOutletParam(
        val channelcode: String = "APP",
        var deviceid: String = JinLinApp.mDeviceId,
        var tokenid: String? = JinLinApp.mTokenId,
        var servicesCode: String = "card_grant",
        var longitude: Double = 126.55,
        var latitude: Double = 43.83,
        var orgCode: String?,
        var areaCode: String?
)
