package com.pritator.gzl.register.bean.param.receive

import java.io.Serializable

/**
 * 卡信息（getCardInfo）：卡管照片（Base64）
 */
class CardGetMessageBean : Serializable {
    var photo: String? = null
}
