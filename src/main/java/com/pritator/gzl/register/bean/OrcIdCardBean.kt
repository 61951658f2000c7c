/*
 * Nullable string fields filled from an ID card recognition result; Serializable so it can pass
 * between screens.
 */
package com.pritator.gzl.register.bean

import java.io.Serializable

/**
 * 身份证识别结果（人像面：姓名、号码、出生、性别、民族、住址；国徽面：签发机关、有效期）
 */
class OrcIdCardBean : Serializable {
    var name: String? = null
    var idno: String? = null
    var birthdate: String? = null
    var gender: String? = null
    var nation: String? = null
    var address: String? = null
    var issuedby: String? = null
    var validthru: String? = null
}
