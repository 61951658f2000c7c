/*
 * Carries one field, verifyId, filled from the data of the insertVerifyResult answer.
 */
package com.pritator.mobileintegration.bean

import java.io.Serializable

/**
 * 认证编号（insertVerifyResult）：之后各步都带上这个编号
 */
class InsertVerifyResultBean : Serializable {
    var verifyId: String? = null
}
