/*
 * Card info holding a Base64 photo, which Gson reads from either PHOTO or photo.
 */
package com.pritator.gzl.register.bean.param.receive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 卡信息（getCardInfo）：卡管照片（Base64），接口字段名为 PHOTO
 */
class CardGetMessageBean : Serializable {
    @SerializedName(value = "PHOTO", alternate = ["photo"])
    var photo: String? = null
}
