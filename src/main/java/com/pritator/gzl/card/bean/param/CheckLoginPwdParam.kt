/*
 * Bundles the fields for a login password check, where the phone and confirm-password fields
 * default to empty strings.
 */
package com.pritator.gzl.card.bean.param

data class CheckLoginPwdParam(
    /**
     * 渠道编码
     */
    var channelcode: String = "App",
    var accountId: String,
    /**
     * 手机号
     */
    var phone: String? = "",
    var accountPwd: String,
    /**
     * 确认账号密码
     */
    var reAccountPwd: String? = "",
    var sfzh: String?,
    var password: String?
)
