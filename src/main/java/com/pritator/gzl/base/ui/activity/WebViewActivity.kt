/*
 * Shows one web page in a titled screen. ARouter injection in initView fills webUrl and title from
 * the launching intent, and setupSetting then configures the WebView and its clients. onResume
 * loads webUrl only while the view has no URL, so coming back to the screen keeps the current
 * page. The back key steps through page history first, and onDestroy passes the view to
 * WebViewUtil.release.
 */
package com.pritator.gzl.base.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.R
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.WebViewUtil
import com.pritator.gzl.base.widget.TitleBar
import kotlinx.android.synthetic.main.activity_webview2.*

class WebViewActivity : BaseActivity() {
    // Set from the web_url extra by injection, and stays null if the launcher omitted it.
    @JvmField
    var webUrl: String? = null
    // Set from the activity_title extra, and setTitleBar uses a fixed default when this is null.
    @JvmField
    var title: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_webview2
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this);
        setupSetting()
    }

    override fun onResume() {
        super.onResume()
        // Once a page has loaded, url is non-null, so later resumes don't reload or lose history.
        if (wv_web_view2.url == null) {
            wv_web_view2.loadUrl(webUrl)
        }
    }


    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.title = title ?: "公主岭人社"
    }

    /**
     * 设置webview
     */
    private fun setupSetting() {
        wv_web_view2.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        wv_web_view2.isHorizontalScrollBarEnabled = false
        wv_web_view2.overScrollMode = View.OVER_SCROLL_NEVER
        val webSettings = wv_web_view2.settings
        //支持缩放,默认为true。
        webSettings.setSupportZoom(true)
        //调整图片至适合webview的大小
        webSettings.loadWithOverviewMode = true
        // Together with loadWithOverviewMode, this lays the page out at its viewport width and
        // zooms it out to fit the screen.
        webSettings.useWideViewPort = true
        //设置默认编码
        webSettings.defaultTextEncodingName = "UTF-8"
        //设置自动加载图片
        webSettings.loadsImagesAutomatically = true
        //设置布局算法
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //设置网络图片
        webSettings.blockNetworkImage = false
        //设置支持js
        webSettings.javaScriptEnabled = true
        //设置js自动弹窗
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置可以访问文件
        webSettings.allowFileAccess = true
        //设置支持数据库
        webSettings.databaseEnabled = true
        //设置支持网页本地存储功能
        webSettings.domStorageEnabled = true
        //配置应用缓存
        webSettings.setAppCacheEnabled(true)
        //设置混合内容模式
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Connectivity is checked once, at setup. With a connected active network pages load
        // normally; otherwise cached copies are used even if stale, and the network is used only
        // when nothing is cached.
        val manager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        if (network != null && network.isConnected) {
            //有网路连接 获取最新数据
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            //没有网络 获取本地
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }
        //增加访问域
        webSettings.allowContentAccess = true

        wv_web_view2.webViewClient = object : WebViewClient() {

            // Each request that reaches this override is loaded into the same view and consumed
            // with true, so links stay inside this activity.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                return if (Build.VERSION.SDK_INT >= 21) {
                    view?.loadUrl(request?.url.toString())
                    return true
                } else {
                    false
                }
            }


            // A page with any certificate error stops loading, and nothing is shown to the user.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书错误时中止加载
                handler?.cancel()
            }
        }


        wv_web_view2.webChromeClient = object : WebChromeClient() {
            // The bar shows the current percentage while loading and hides at 100.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress < 100) {
                    pb_web_progress2.visibility = View.VISIBLE
                    pb_web_progress2.progress = newProgress
                } else {
                    pb_web_progress2.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    // Back goes to the previous page while there is one; otherwise the superclass handles the key.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键退回
        return if (keyCode == KeyEvent.KEYCODE_BACK && wv_web_view2.canGoBack()) {
            wv_web_view2.goBack()
            //后退
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (wv_web_view2 != null) {
            WebViewUtil.release(wv_web_view2)
        }
    }
}
