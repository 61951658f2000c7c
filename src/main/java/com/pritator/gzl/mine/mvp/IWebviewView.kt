/*
 * Two request pairs, a list and a detail, each with its own success and failure callback.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.mine.bean.WebviewDetailEntity
import com.pritator.gzl.mine.bean.WebviewEntity

interface IWebviewView {
    fun onSuccess(data: WebviewEntity)
    fun onFailed()
    fun onDetailSuccess(data: WebviewDetailEntity)
    fun onDetailFailed()
}
