/*
 * Wraps the system WebView as an IWebView. Its constructor applies the base settings through
 * setParam, which ends by installing a default WebViewClient. The cache and geolocation settings
 * apply only when setParam(url) or setGeolocationParam is called. release is the last call on an
 * instance.
 */
package com.pritator.gzl.base.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * IWebView 的系统 WebView 实现。
 */
@SuppressLint("ViewConstructor")
public class WebViewBuilder extends WebView implements IWebView {
    public WebViewBuilder(Context context) {
        super(context);
        // Runs during construction, so an override of setParam or otherPerformSet executes before
        // a subclass's own fields are initialized.
        setParam();
    }

    @Override
    public void setBlockNetworkImage(Boolean block) {
        // A null argument counts as false, so images are not blocked.
        getSettings().setBlockNetworkImage(Boolean.TRUE.equals(block));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setParam() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        otherPerformSet();
    }

    @Override
    public void setParam(String url) {
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void setGeolocationParam() {
        getSettings().setGeolocationEnabled(true);
    }

    @Override
    public void otherPerformSet() {
        // Replaces whatever client was set before. With a client present, page navigation stays
        // inside this view.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public View getWebView() {
        return this;
    }

    @Override
    public void release() {
        // Detaches from the parent first, then stops loading and destroys the view. The instance
        // must not be used afterwards.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        removeAllViews();
        destroy();
    }
}
