/*
 * Same fields and defaults as GovernmentDetailParam: a required id and a channelcode of "App".
 */
package com.pritator.gzl.government.bean.param

data class InfoDetailParam(
    var channelcode : String = "App",
    var id : String
)
