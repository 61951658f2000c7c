/*
 * Holds the three text fields xm, sfzh and personPicPhoto of one treatment person record.
 */
package com.pritator.mobileintegration.bean

import java.io.Serializable

/**
 * 待遇人员信息（getTreatPersonInfo）：人员照片为 Base64，没有照片时为空串
 */
class TreatPersonInfoBean : Serializable {
    var xm: String? = null
    var sfzh: String? = null
    var personPicPhoto: String? = null
}
