package com.pritator.gzl.card.bean.param

/**
 * @desc : 需要userId的接口
 */
data class CardOpreateParam(
    /**
     * 渠道编码
     */
    var channelcode: String = "App",
    var sfzh: String,
    var xm: String,
    var userId: String
)
