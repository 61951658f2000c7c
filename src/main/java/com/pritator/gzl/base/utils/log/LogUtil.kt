/*
 * Writes every message at error level, under GZL when the tag is null or empty.
 */
package com.pritator.gzl.base.utils.log

import android.util.Log

/**
 * 日志输出（Log.e），throwables with their stack trace.
 */
object LogUtil {

    private const val TAG = "GZL"

    @JvmStatic
    fun e(msg: Any?) {
        e(TAG, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        val logTag = if (tag.isNullOrEmpty()) TAG else tag
        if (msg is Throwable) {
            // Passing the Throwable as the third argument also prints its stack trace.
            Log.e(logTag, msg.toString(), msg)
        } else {
            Log.e(logTag, msg.toString())
        }
    }
}
