/*
 * Always returns a new WebViewBuilder for the given context as an IWebView.
 */
package com.pritator.gzl.base.widget.webview

import android.content.Context

object IWebViewFactory {
    fun get(context: Context): IWebView {
        return WebViewBuilder(context)
    }
}
