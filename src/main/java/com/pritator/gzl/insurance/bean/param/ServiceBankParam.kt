/*
 * Request fields carrying only a channel code, which defaults to "App".
 */
package com.pritator.gzl.insurance.bean.param

data class ServiceBankParam(
    var channelcode: String = "App"
)
