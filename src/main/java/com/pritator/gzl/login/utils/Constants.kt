/*
 * Writes a message to the error log under the tag "login".
 */
package com.pritator.gzl.login.utils

import com.pritator.gzl.base.utils.log.LogUtil

/**
 * 登录模块的日志
 */
class Constants {

    fun Log(msg: String) {
        LogUtil.e("login", msg)
    }
}
