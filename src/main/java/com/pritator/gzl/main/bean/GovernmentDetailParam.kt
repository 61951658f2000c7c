/*
 * Request parameters for a detail lookup by id; channelcode defaults to "App".
 */
package com.pritator.gzl.main.bean

data class GovernmentDetailParam(
    var channelcode: String = "App",
    var id: String
)
