/*
 * SMS-code response; data is a plain string, not a nested bean, and may be null.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 获取短信验证码（getSmsCaptcha）的结果：data 为发出的验证码
 */
class ValidatePhoneEntity : BaseResultEntity(), Serializable {
    var data: String? = null
}
