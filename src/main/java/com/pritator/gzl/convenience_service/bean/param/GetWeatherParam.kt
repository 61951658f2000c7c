/*
 * Carries weather query parameters, with the city defaulting to Jilin.
 */
package com.pritator.gzl.convenience_service.bean.param

/**
 * channelcode is fixed once built, while city and citypy can be reassigned.
 */
data class GetWeatherParam (
        val channelcode: String = "App",
        var city: String = "吉林",
        var citypy: String? = "jilin"
)
