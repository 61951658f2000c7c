/*
 * Verification result whose data.code carries the returned code; data stays null when the response
 * omits it.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 邮箱验证码（validateEmail4Register）与短信验证码校验（checkSmsCaptcha）的结果
 */
class ValidateEmailEntity : BaseResultEntity(), Serializable {
    var data: Bean? = null

    class Bean : Serializable {
        var code: String? = null
    }
}
