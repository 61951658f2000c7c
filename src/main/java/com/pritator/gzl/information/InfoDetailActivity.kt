/*
 * Shows one information notice as HTML in a web view. initView places the factory-made web view in
 * flContent, opens a loading dialog and asks InfoDetailPresenter for the detail of id. The
 * callbacks close the dialog and, on success, load the titled content. onDestroy cancels the
 * request and releases the web view, and the back key steps through web history first.
 */
package com.pritator.gzl.information

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.government.mvp.IInfoDetailView
import com.pritator.gzl.information.bean.InfoDetailEntity
import com.pritator.gzl.information.mvp.InfoDetailPresenter

class InfoDetailActivity : BaseActivity(), IInfoDetailView {

    // Filled from the "id" intent extra by the ARouter injector
    @JvmField var id: String? = null
    private var iWebView: IWebView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_info_detail
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.lbl_info_detail)
    }

    override fun initView(savedInstanceState: Bundle?) {
        iWebView = IWebViewFactory.get(this)
        iWebView?.setParam()

        // The web view is added only when the factory produced one.
        if(iWebView?.getWebView() != null){
            val layout = findViewById<FrameLayout>(R.id.flContent)
            layout.addView(iWebView?.getWebView(), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        }

        showLoadingDialog(true, false, getString(R.string.lbl_loading))
        val presenter = InfoDetailPresenter(this)
        // id must be non-null here, or !! throws NullPointerException.
        presenter.getInfoDetail(id!!)
    }

    override fun onInfoNoticeDetail(entity: InfoDetailEntity) {
        dismissLoadingDialog()
        // When isSuccess is false, the dialog still closes but nothing is loaded.
        if(entity.isSuccess){
            iWebView?.loadData(entity?.data?.getContentHasTitle(), "text/html;charset=utf-8", "UTF-8")
        }
    }

    override fun onInfoNoticeDetailFail() {
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        InfoDetailPresenter(this).cancelTAG()
        iWebView?.release()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(iWebView != null && keyCode == KeyEvent.KEYCODE_BACK){
            // If there is a previous web page, the key goes back to it and is consumed; otherwise
            // the default back handling runs.
            if(iWebView!!.canGoBack()){
                iWebView!!.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
