/*
 * Shows the server-hosted registration agreement in a WebView that fills the flContent frame. The
 * WebView wrapper is built in onCreate and kept in iWebView for back navigation. It is released in
 * onDestroy before the activity's own teardown. After loading starts, navigation requests are
 * intercepted so the view stays on the agreement.
 */
package com.pritator.gzl.register.ui.register

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.register.R
import com.pritator.gzl.register.ui.base.MyBaseActivity

class AgreementActivity : MyBaseActivity() {
    private var iWebView: IWebView? = null

    override fun getLayoutId() = R.layout.activity_register_agreement

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getString(R.string.register_agreement))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iWebView = IWebViewFactory.get(this@AgreementActivity)

        iWebView?.setParam()
        iWebView?.setWebViewClient(WebViewClient())
        iWebView?.webView?.let {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val flContent = findViewById<FrameLayout>(R.id.flContent)
            flContent.addView(it, params)
        }
        // The custom client is set after loadUrl, so it replaces the plain client set above for
        // all later navigations.
        iWebView?.loadUrl(AGREEMENT_URL)
        iWebView?.setWebViewClient(webViewClient())
    }

    /**
     * 覆盖系统WebViewClient,并复写 shouldOverrideUrlLoading方法
     */
    class webViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            view!!.loadUrl(AGREEMENT_URL)
            return true
        }
    }

    /**
     * Back first steps through WebView history. With no history left, it finishes the activity and
     * still passes the key to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (iWebView?.canGoBack() == true) {
                iWebView?.goBack()
                return true
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        iWebView?.release()
        super.onDestroy()
    }

    /**
     * The URL is a getter, so it is rebuilt from the current server URL on every read.
     */
    companion object {
        /** 协议页，在服务器上 */
        private val AGREEMENT_URL: String
            get() = JinLinApp.getServerUrl() + "/sisp/agreement/agreement.html"
    }
}
