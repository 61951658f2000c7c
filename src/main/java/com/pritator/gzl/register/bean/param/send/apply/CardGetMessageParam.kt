/*
 * Card-info request body; ID number, name, token and device id all start null.
 */
package com.pritator.gzl.register.bean.param.send.apply

/**
 * 查询卡信息（getCardInfo）的参数
 */
class CardGetMessageParam {
    var sfzh: String? = null
    var xm: String? = null
    var tokenid: String? = null
    var deviceid: String? = null
}
