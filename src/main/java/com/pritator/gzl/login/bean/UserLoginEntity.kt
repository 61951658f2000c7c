/*
 * Holds the login response; its data part is a LoginBean. LoginBean is Serializable because
 * screens read it back from the user_info file with loadSerializedObject and cast it.
 */
package com.pritator.gzl.login.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 登录结果；data 保存在本地文件 user_info 中。
 */
class UserLoginEntity : BaseResultEntity() {

    var data: LoginBean? = null

    class LoginBean : Serializable {
        var userName: String? = null//账号
        var sfzh: String? = null//身份证号（登录时为密文，保存前解密）
        var accountName: String? = null//姓名
        var userId: String? = null
        var token: String? = null
        var isApp: String? = null//"1" 已实名
        var cardNo: String? = null//社保卡号
        var cardPic: String? = null//社保卡照片（Base64）
        var email: String? = null
        var phone: String? = null
        var sex: String? = null
        var address: String? = null
        var company: String? = null
        var pic: String? = null//头像（Base64）
    }
}
