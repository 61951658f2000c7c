package com.pritator.gzl.register.util

/**
 * 注册模块的日志，与 base 的 LogUtil 输出相同。
 */
object LogUtil {

    @JvmStatic
    fun e(msg: Any?) {
        com.pritator.gzl.base.utils.log.LogUtil.e(msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        com.pritator.gzl.base.utils.log.LogUtil.e(tag, msg)
    }
}
