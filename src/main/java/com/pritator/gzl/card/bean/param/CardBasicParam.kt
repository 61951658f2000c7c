package com.pritator.gzl.card.bean.param

/**
 * @desc : 基本参数
 */
data class CardBasicParam(
    /**渠道编码*/
    var channelcode: String = "App",
    var sfzh: String,
    var xm: String
)
