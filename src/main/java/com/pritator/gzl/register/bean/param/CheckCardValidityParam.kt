/*
 * Request body with ID number, name and certificate validity, all nullable.
 */
package com.pritator.gzl.register.bean.param

/**
 * 证件有效期校验（checkCertValidity）的参数
 */
class CheckCardValidityParam {
    var sfzh: String? = null
    var xm: String? = null
    var certValidity: String? = null
}
