/*
 * Shows a detail page in a web view. initView reads the required "id" extra, builds an IWebView
 * from IWebViewFactory and adds its view to flContent, then asks WebviewPresenter for the detail
 * with that id. onDetailSuccess loads the returned HTML, and onDestroy releases the web view. The
 * other IWebviewView callbacks are empty, so a failed request leaves the page blank.
 */
package com.pritator.gzl.mine.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.bean.WebviewDetailEntity
import com.pritator.gzl.mine.bean.WebviewEntity
import com.pritator.gzl.mine.mvp.IWebviewView
import com.pritator.gzl.mine.mvp.WebviewPresenter
import kotlinx.android.synthetic.main.activity_webview.*

class OperationGuideActivity : BaseActivity(), IWebviewView {
    // Set from the "id" intent extra in initView; the !! throws if the activity was started
    // without that extra.
    var id: String = ""

    // Every use goes through ?., so calls made before initView creates it are skipped.
    private var wv_web_view: IWebView? = null
    private var presenter: WebviewPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun setTitleBar(titleBar: TitleBar) {
        super.setTitleBar(titleBar)
        titleBar.setTitle(resources.getString(R.string.title_detail))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        id = intent.getStringExtra("id")!!
        flContent.run {
            wv_web_view = IWebViewFactory.get(this@OperationGuideActivity)
            wv_web_view?.setParam()
            addView(
                wv_web_view?.webView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        presenter = WebviewPresenter(this)
        // The answer arrives in onDetailSuccess or onDetailFailed.
        presenter?.getdetail(id)
    }

    override fun onDestroy() {
        // The web view is released before super.onDestroy runs.
        wv_web_view?.release()
        super.onDestroy()
    }

    override fun onSuccess(entity: WebviewEntity) {
    }

    override fun onFailed() {
    }

    override fun onDetailSuccess(entity: WebviewDetailEntity) {
        // contentHasTitle is loaded as an HTML string only when the response succeeded and data is
        // non-null; otherwise the view stays empty.
        if (entity.isSuccess && entity.data != null) {
            wv_web_view?.loadData(
                entity.data!!.contentHasTitle,
                "text/html;charset=utf-8", "UTF-8"
            )

        }

    }

    override fun onDetailFailed() {
    }
}
