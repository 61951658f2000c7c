package com.pritator.gzl.base.widget.webview

import android.view.View

/**
 * WebView 抽象接口
 */
interface IWebView {
    /**
     * 加载Url
     */
    fun loadUrl(url: String)

    /**
     * 加载Data
     */
    fun loadData(data: String, mimeType: String, encoding: String)

    /**
     * 是否能回退
     */
    fun canGoBack(): Boolean

    /**
     * 回退
     */
    fun goBack()

    /**
     * 设置WebViewClient
     */
    var webViewClient: Any

    /**
     * 禁止加载图片
     * @param block true-禁止加载图片
     */
    fun setBlockNetworkImage(block: Boolean?)

    /**
     *内部实现，默认需要设置的基本参数
     */
    fun setParam()

    /**
     * 内部实现，设置缓存
     */
    fun setParam(url: String)

    /**
     * 内部实现，设置地理定位
     */
    fun setGeolocationParam()

    /**
     * 内部实现，其他设置
     */
    fun otherPerformSet()

    /**
     * 返回WebView自身
     */
    fun getWebView(): View

    /**
     * 释放资源等。相当于onDestroy时调用
     */
    fun release()
}
