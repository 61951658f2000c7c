/*
 * Request body for picture upload and processing; channelcode defaults to "App".
 */
package com.pritator.gzl.register.bean.param.send.id_card

/**
 * 图片上传、照片处理的参数
 */
class PicParam {
    var channelcode: String? = "App"
    var picType: String? = null
    var picId: String? = null
    var picBase64: String? = null
    var xm: String? = null
    var sfzh: String? = null

    /**
     * Leaves out picBase64, so logging the object does not print the image data.
     */
    override fun toString(): String {
        return "PicParam(channelcode=$channelcode, picType=$picType, picId=$picId, xm=$xm, sfzh=$sfzh)"
    }
}
