package com.pritator.gzl.card.bean.param

/**
 * 社保卡服务银行查询
 */
data class ServiceBankParam(
        var channelcode: String = "App"//渠道代码（固定）
)
