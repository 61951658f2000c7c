/*
 * Body of comparePhoto; every field is text except the two numeric picture ids.
 */
package com.pritator.mobileintegration.param

/**
 * 照片比对（comparePhoto）的参数：comparisonData 与 verifyData 是两张已上传照片的图片 id
 */
class ComparePhotoParam {
    var sfzh: String? = null
    var xm: String? = null
    var picType: String? = null
    var verifyAddress: String? = null
    var verifyBus: String? = null
    var verifyChannel: String? = null
    var verifyTime: String? = null
    var verifyType: String? = null
    /**
     * The ids are Long here and start at 0, while FaceVerificationParam carries its picture id as
     * a String.
     */
    var comparisonData: Long = 0 //待比对图片编号
    var verifyData: Long = 0 //认证图片编号
    var deviceid: String? = null
    var tokenid: String? = null
}
