/*
 * Picture request body; channelcode defaults to "App" and the other fields start null.
 */
package com.pritator.gzl.register.bean.param

/**
 * 身份证识别（ocrIdCard）的参数
 */
class PictureParam {
    var channelcode: String? = "App"
    var picType: String? = null
    var picId: String? = null
    var picBase64: String? = null
}
