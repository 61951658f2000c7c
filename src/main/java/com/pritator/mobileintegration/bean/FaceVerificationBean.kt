package com.pritator.mobileintegration.bean

import java.io.Serializable

/**
 * 人脸认证结果；结论在外层的 success 与 message 中
 */
class FaceVerificationBean : Serializable
