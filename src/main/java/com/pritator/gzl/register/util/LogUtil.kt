package com.pritator.gzl.register.util

import android.util.Log

/**
 * 注册模块日志（Log.e / Log.d）；e 交给基础层的 LogUtil，throwables keep their stack trace.
 * Java callers: LogUtil.INSTANCE.e(..).
 */
object LogUtil {

    private const val TAG = "GZL-register"

    @JvmStatic
    fun e(msg: Any?) {
        com.pritator.gzl.base.utils.log.LogUtil.e(TAG, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        com.pritator.gzl.base.utils.log.LogUtil.e(tag, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(if (tag.isNullOrEmpty()) TAG else tag, msg.toString())
    }
}
