package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 用户详细信息（findByUserDetail）。userName、mobile、sfzh、address 为 AES 密文，显示前解密；
 * pic 为 Base64 头像。
 */
class MyInfoEntity : BaseResultEntity() {

    var data: AccountInfo? = null

    class AccountInfo : Serializable {
        var userName: String? = null//姓名（密文）
        var sex: String? = null//性别
        var mobile: String? = null//手机号（密文）
        var sfzh: String? = null//身份证号（密文）
        var companyName: String? = null//工作单位
        var address: String? = null//联系地址（密文）
        var pic: String? = null//头像（Base64）
    }
}
