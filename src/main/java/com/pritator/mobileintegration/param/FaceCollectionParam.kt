/*
 * Body of faceCollection with text fields only; colData names a picture that was already uploaded,
 * by its id, instead of carrying image data.
 */
package com.pritator.mobileintegration.param

/**
 * 人脸采集（faceCollection）的参数
 */
class FaceCollectionParam {
    var sfzh: String? = null
    var xm: String? = null
    var colAddress: String? = null
    var colBus: String? = null
    var colChannel: String? = null
    var colData: String? = null //图片 id
    var colTime: String? = null
    var colType: String? = null
    var deviceid: String? = null
}
