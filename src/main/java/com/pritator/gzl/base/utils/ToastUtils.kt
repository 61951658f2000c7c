/*
 * Shows centered toasts and keeps the last one in toast so the next call cancels it first; calls
 * from other threads are reposted to the main looper.
 */
package com.pritator.gzl.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/**
 * 居中显示的 Toast；a new toast replaces the one still showing. Safe to call off the main thread.
 */
object ToastUtils {

    private var toast: Toast? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showGravityShortToast(context: Context?, msg: String?) {
        show(context, msg, Toast.LENGTH_SHORT)
    }

    fun showGravityLongToast(context: Context?, msg: String?) {
        show(context, msg, Toast.LENGTH_LONG)
    }

    private fun show(context: Context?, msg: String?, duration: Int) {
        // A null context, or a null or empty message, is dropped without showing anything.
        if (context == null || msg.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(context, msg, duration) }
            return
        }
        toast?.cancel()
        // The application context keeps the stored toast from referencing the caller's own
        // context.
        val newToast = Toast.makeText(context.applicationContext ?: context, msg, duration)
        newToast.setGravity(Gravity.CENTER, 0, 0)
        newToast.show()
        toast = newToast
    }
}
