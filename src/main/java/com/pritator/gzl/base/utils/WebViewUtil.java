/*
 * Tears a WebView down in one call: it stops and blanks the view, drops its history and chrome
 * client, detaches it from its parent and then destroys it.
 */
package com.pritator.gzl.base.utils;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public class WebViewUtil {

    /**
     * 释放 WebView：停止加载，移出父布局并销毁。Call it when the page is destroyed.
     */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
        webView.setWebChromeClient(null);
        ViewParent parent = webView.getParent();
        // Only a ViewGroup parent can remove the view; under any other parent it stays attached.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
