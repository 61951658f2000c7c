/*
 * Body for four service calls: the three named above, plus queryCollectInfo, which uses colType.
 * Any field left unset stays null.
 */
package com.pritator.mobileintegration.param

/**
 * 人脸认证（faceVerification）、活体检测结果（uploadLiveDetectResult）与认证结果（saveVerifyResult）的参数
 */
class FaceVerificationParam {
    var sfzh: String? = null
    var xm: String? = null
    var verifyAddress: String? = null
    var verifyBus: String? = null
    var verifyChannel: String? = null
    /**
     * This holds the verifyId that an earlier insertVerifyResult call returned.
     */
    var verifyId: String? = null //认证编号
    var verifyTime: String? = null
    var verifyType: String? = null
    var verifyData: String? = null //图片 id
    var deviceid: String? = null
    var verifyResult: String? = null //"01" 成功，"02" 失败
    var failReason: String? = null //失败原因
    var colType: String? = null //采集类型（queryCollectInfo）
}
