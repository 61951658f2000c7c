/*
 * Request parameters: a required id and a channelcode defaulting to "App".
 */
package com.pritator.gzl.government.bean.param

data class GovernmentDetailParam(
    var channelcode : String = "App",
    var id : String
)
