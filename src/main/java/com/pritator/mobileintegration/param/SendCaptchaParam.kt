/*
 * Body of insertVerifyResult, carrying only channelcode.
 */
package com.pritator.mobileintegration.param

/**
 * 取认证编号（insertVerifyResult）的参数
 */
class SendCaptchaParam {
    var channelcode: String? = null
}
