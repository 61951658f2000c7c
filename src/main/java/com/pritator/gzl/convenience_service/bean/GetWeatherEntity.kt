package com.pritator.gzl.convenience_service.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * @describe 天气查询 (/Integration_jl/common/getWeather)
 */
class GetWeatherEntity : BaseResultEntity() {

    var data: Bean? = null

    class Bean {
        var cityname: String? = null      //城市名
        var stateDetailed: String? = null //天气状况，如 "多云转晴"
        var temNow: String? = null        //当前温度
        var tem1: String? = null          //最高温度
        var tem2: String? = null          //最低温度
        var windState: String? = null     //风力描述
        var windDir: String? = null       //风向
        var windPower: String? = null     //风力
    }
}
