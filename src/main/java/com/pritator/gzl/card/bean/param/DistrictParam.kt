package com.pritator.gzl.card.bean.param

/**
 * @desc : 得到市县列表参数
 */
data class DistrictParam(

    var channelcode: String = "App",

    var areaCode: String = "2202"

)
