/*
 * Contract for code that receives an android.os.Message through handleMessage.
 */
package com.pritator.gzl.base.listener

import android.os.Message

interface HandlerCallback {
    fun handleMessage(msg: Message)
}
