/*
 * Hosts a web view inside a fragment and loads a single URL into it. The host sets the URL and the
 * geolocation flag first. initView then creates the view through IWebViewFactory and attaches it
 * to flContent, and onActivityCreated runs loadURL. The back key walks the web history before it
 * finishes the activity, and onDestroy releases the view.
 */
package com.pritator.gzl.convenience_service.ui.base.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.ui.base.BaseWebViewActivity

class BaseWebFragment : BaseFragment() {
    private val TAG = "BaseWebFragment"
    private var webView: IWebView? = null
    private var isGetGeolocation = false
    private var mURL: String? = null
    fun setURL(url: String) {
        this.mURL = url
    }

    /**
     * Runs setup in a fixed order: base params and image blocking, then optional geolocation, then
     * the BaseWebViewActivity hook. The page is requested only after all of these settings are
     * applied.
     */
    fun loadURL() {
        initWebView()
        if (isGetGeolocation) {
            setGeolocationEnabled()
        }
        if (activity is BaseWebViewActivity) {
            (activity as BaseWebViewActivity).otherPerformSet(webView)
        }
        urLLoad()
    }

    fun setIsGetGeolocation(getGeolocation: Boolean) {
        this.isGetGeolocation = getGeolocation
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_convenience_service_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (mView != null) {
            val flContent = mView?.findViewById<View>(R.id.flContent) as ViewGroup

            activity?.let {
                webView = IWebViewFactory.get(it)
                val vWeb = webView?.getWebView()
                // If the factory yields no view object, nothing is attached to the layout.
                if (flContent != null && vWeb != null) {
                    flContent.addView(vWeb, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT))
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadURL()
    }

    /**
     * 初始化webView
     */
    private fun initWebView() {
        webView?.setParam()
        //（WebView）禁止网络图片加载
        webView?.setBlockNetworkImage(true)
    }

    /**
     * 设置获取地理位置权限是否可用
     */
    private fun setGeolocationEnabled() {
        webView?.setGeolocationParam()
    }

    /**
     * 链接请求
     */
    private fun urLLoad() {
        // If setURL was not called before onActivityCreated, the URL is still null and nothing is
        // loaded.
        mURL?.let {
            webView?.loadUrl(it)
            LogUtil.e("loadUrl了")
            LogUtil.e(webView == null)
        }
    }

    /**
     * 监听返回键
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back press with history goes back one page and consumes the key. A back press without
        // history finishes the activity but still returns false. Every other key returns false.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }

        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
        }
        return false
    }

    override fun onDestroy() {
        webView?.release()
        // Clearing the reference turns later calls on this fragment into no-ops through the safe
        // calls.
        webView = null
        super.onDestroy()
    }

}
