/*
 * Certification request body. Every field starts null, so unlike BaseParam nothing is filled in
 * from JinLinApp.
 */
package com.pritator.gzl.register.bean.param.send

/**
 * 账号实名认证（appAccountCert）的参数；isApp "1" 认证通过，"0" 未通过
 */
class AccountCertParam {
    var deviceid: String? = null
    var tokenid: String? = null
    var accountId: String? = null
    var sfzh: String? = null
    var isApp: String? = null
    var appComparePicId: String? = null
    var idcardPicUp: String? = null
    var idcardPicDown: String? = null
}
