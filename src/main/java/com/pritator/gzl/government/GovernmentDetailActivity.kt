/*
 * Shows the detail of one government notice as HTML in a web view. initView gets a web view from
 * IWebViewFactory, places it in the content frame, shows a loading dialog and asks a new
 * GovernmentDetailPresenter for the notice with the injected id. The presenter answers through
 * onGovernmentDetail or onGovernmentDetailFailed, and both close the dialog. On success the notice
 * HTML is loaded into the web view. While the page has history, the back key steps back through
 * it, and onDestroy releases the web view.
 */
package com.pritator.gzl.government

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.government.bean.GovernmentDetailEntity
import com.pritator.gzl.government.mvp.GovernmentDetailPresenter
import com.pritator.gzl.government.mvp.IGovernmentDetailView

/**
 * 内含webview页面
 */
@Route(path = "/government/GovernmentDetailActivity")
open class GovernmentDetailActivity : BaseActivity(), IGovernmentDetailView {

    /**
     * Filled from the "id" intent extra by the generated injector class. initView dereferences it
     * with !!, so it must hold a value by then or that call throws.
     */
    @JvmField
    var id: String? = null

    override fun getLayoutId(): Int = R.layout.activity_government_detail

    var iWebView: IWebView? = null

    override fun setTitleBar(titleBar: TitleBar) = titleBar.setTitle(R.string.lbl_government_detail)

    override fun initView(savedInstanceState: Bundle?) {
        Log.e("initView5889l","initView")
        iWebView = IWebViewFactory.get(this)
        iWebView?.setParam()
        // The web view is attached only when the factory returned one with an underlying view. The
        // request below still runs either way.
        if (iWebView != null && iWebView!!.webView != null) {
            // -1 for both sizes is MATCH_PARENT, so the web view fills the whole frame.
            findViewById<FrameLayout>(R.id.flContent).addView(iWebView?.webView, FrameLayout.LayoutParams(-1, -1))
        }

        showLoadingDialog(true, false, getString(R.string.lbl_loading))
        // No result comes back here; the outcome arrives later through one of the two callbacks
        // below.
        GovernmentDetailPresenter(this).getGovernmentNoticeDetail(id!!)
    }

    override fun onGovernmentDetail(entity: GovernmentDetailEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess) {
            // The HTML string is loaded directly as UTF-8 text. Nothing is loaded when isSuccess
            // is false, so the page stays blank.
            iWebView?.loadData(entity.data?.contentHasTitle, "text/html;charset=utf-8", "UTF-8")
        }
    }

    override fun onGovernmentDetailFailed() {
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        GovernmentDetailPresenter(this).cancelTAG()
        // The web view is released before super.onDestroy runs.
        if (iWebView != null) {
            iWebView!!.release()
        }
        super.onDestroy()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (iWebView != null) {
            //返回键时网页能后退则后退
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The key is consumed only when the page has history to go back to; otherwise it
                // falls through to the superclass handling.
                if (iWebView!!.canGoBack()) {
                    iWebView!!.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
