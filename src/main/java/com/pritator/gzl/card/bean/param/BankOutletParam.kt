/*
 * Request parameters for a paged query, with defaults for channel, service code, coordinates and
 * page size.
 */
package com.pritator.gzl.card.bean.param

import com.pritator.gzl.base.JinLinApp

/**
 * The defaults read JinLinApp.mDeviceId and mTokenId when each instance is built, so an instance
 * built earlier keeps the old values.
 */
data class BankOutletParam(
        var channelcode: String = "App",
        var deviceid: String = JinLinApp.mDeviceId,
        var tokenid: String? = JinLinApp.mTokenId,
        var servicesCode: String = "card_grant",
        var longitude: Double = 126.55,
        var latitude: Double = 43.83,
        var orgCode: String?,
        var areaCode: String?,
        var pageNo: Int,
        val pageSize: Int = 10
)
