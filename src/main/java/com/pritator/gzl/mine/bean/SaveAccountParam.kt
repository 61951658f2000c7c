/*
 * Carries account details to save for an identity number; only accountId and sfzh must be
 * supplied.
 */
package com.pritator.gzl.mine.bean

/**
 * An omitted pic stays null, while omitted companyName and address default to empty.
 */
data class SaveAccountParam(
    /**
     * 渠道类型
     */
    var channelcode: String="App",
    /**
     * 账号id
     */
    var accountId: String,
    /**
     * 身份证号
     */
    var sfzh: String,
    /**
     * 公司名称
     */
    var companyName: String?="",
    /**
     * 地址
     */
    var address: String?="",
    /**
     * 图片
     */
    var pic: String?=null
)
