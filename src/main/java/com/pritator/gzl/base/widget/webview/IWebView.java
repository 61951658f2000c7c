package com.pritator.gzl.base.widget.webview;

import android.view.View;
import android.webkit.WebViewClient;

/**
 * WebView 抽象接口
 * (Java, so that Kotlin callers may use iWebView.webView and iWebView.setWebViewClient(..) alike.)
 */
public interface IWebView {
    /**
     * 加载Url
     */
    void loadUrl(String url);

    /**
     * 加载Data
     */
    void loadData(String data, String mimeType, String encoding);

    /**
     * 是否能回退
     */
    boolean canGoBack();

    /**
     * 回退
     */
    void goBack();

    /**
     * 设置WebViewClient
     */
    WebViewClient getWebViewClient();

    void setWebViewClient(WebViewClient client);

    /**
     * 禁止加载图片
     * @param block true-禁止加载图片
     */
    void setBlockNetworkImage(Boolean block);

    /**
     *内部实现，默认需要设置的基本参数
     */
    void setParam();

    /**
     * 内部实现，设置缓存
     */
    void setParam(String url);

    /**
     * 内部实现，设置地理定位
     */
    void setGeolocationParam();

    /**
     * 内部实现，其他设置
     */
    void otherPerformSet();

    /**
     * 返回WebView自身
     */
    View getWebView();

    /**
     * 释放资源等。相当于onDestroy时调用
     */
    void release();
}
