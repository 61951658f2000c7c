/*
 * Hosts an H5 page in a web view placed inside the flContent container, and loads whatever URL was
 * last passed to loadURL. The URL may arrive before or after initView. loadURL stores it in mURL
 * and pushes it to the web view if one already exists. initView creates the view through
 * IWebViewFactory, applies setParam and loads any URL stored earlier. The back key walks the page
 * history, and onDestroy releases the view and drops the reference.
 */
package com.pritator.gzl.insurance.ui.pension.old_age

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseFragment

/**
 * 待遇认定
 */
class OldAgeWebFragment : MyBaseFragment() {

    private val TAG = "OldAgeWebFragment"
    /**
     * Null until initView runs while an activity is attached, and null again after onDestroy, so
     * every use goes through safe calls.
     */
    private var webView: IWebView? = null
    /**
     * Last URL given to loadURL, kept so that initView can load it if the view is created later.
     */
    private var mURL: String? = null
    private var titleName: String? = null

    /**
     * 加载H5
     */
    fun loadURL(url: String) {
        this.mURL = url
        LogUtil.e(TAG, "mURL")
        LogUtil.e(TAG, mURL)
        // Both calls use safe calls, so before initView has created webView this only stores mURL,
        // which initView then loads.
        initWebView()
        loadUrl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_insurance_old_age_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (mView != null) {
            // flContent must exist in the layout and be a ViewGroup, because casting a null result
            // to the non-null type throws.
            val flContent = mView!!.findViewById<View>(R.id.flContent) as ViewGroup
            if (activity != null) {
                webView = IWebViewFactory.get(activity!!)
                val view = webView?.webView
                if (flContent != null && view != null) {
                    // -1 is MATCH_PARENT for both width and height, so the page fills flContent.
                    flContent.addView(view, FrameLayout.LayoutParams(-1, -1))
                }
                // Parameters are set before the first load of a URL that loadURL may have stored
                // earlier.
                initWebView()
                loadUrl()
            }
        }
    }

    private fun initWebView() {
        webView?.setParam()
    }

    private fun loadUrl() {
        mURL?.let {
            webView?.loadUrl(it)
        }
    }

    /**
     * Returns true only when the back key was used to step back in the page history; with no
     * history or no view it returns false and leaves the key unhandled here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (null != webView && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }
        }
        return false
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                dismissLoadingDialog()
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                dismissLoadingDialog()
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                LogUtil.e(TAG, "shouldOverrideUrlLoading")
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    //清除WebView
    override fun onDestroy() {
        // The view is released before the reference is cleared, and before super.onDestroy; after
        // this, loadURL only stores mURL.
        webView?.release()
        webView = null
        super.onDestroy()

    }


}
