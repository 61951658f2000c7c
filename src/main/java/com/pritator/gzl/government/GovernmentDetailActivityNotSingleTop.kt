/*
 * Loads one notice by id and shows its HTML in a web view, in the same steps as
 * GovernmentDetailActivity. It is a separate class with no route annotation shown here. initView
 * attaches a factory-made web view, shows a loading dialog and asks a presenter for the notice.
 * The presenter's success or failure callback closes the dialog, and success fills the page. The
 * back key walks web history first, and onDestroy releases the web view.
 */
package com.pritator.gzl.government

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.government.bean.GovernmentDetailEntity
import com.pritator.gzl.government.mvp.GovernmentDetailPresenter
import com.pritator.gzl.government.mvp.IGovernmentDetailView

class GovernmentDetailActivityNotSingleTop : BaseActivity(), IGovernmentDetailView {

    /**
     * Set from the "id" extra by its own generated injector class. It must be non-null when
     * initView runs, because the request dereferences it with !!.
     */
    @JvmField
    var id: String? = null

    override fun getLayoutId(): Int = R.layout.activity_government_detail

    var iWebView: IWebView? = null

    override fun setTitleBar(titleBar: TitleBar) = titleBar.setTitle(R.string.lbl_government_detail)

    override fun initView(savedInstanceState: Bundle?) {
        Log.e("initView566","initView")
        iWebView = IWebViewFactory.get(this)
        iWebView?.setParam()
        // The view is added only when the factory supplied one. The loading dialog and request
        // still follow even without it.
        if (iWebView != null && iWebView!!.webView != null) {
            findViewById<FrameLayout>(R.id.flContent).addView(iWebView?.webView, FrameLayout.LayoutParams(-1, -1))
        }

        showLoadingDialog(true, false, getString(R.string.lbl_loading))
        // The result is delivered asynchronously to onGovernmentDetail or
        // onGovernmentDetailFailed, and each of them dismisses the dialog shown just above.
        GovernmentDetailPresenter(this).getGovernmentNoticeDetail(id!!)
    }

    override fun onGovernmentDetail(entity: GovernmentDetailEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess) {
            // Only a successful entity reaches the web view. A failed response leaves the page
            // empty with no message shown.
            iWebView?.loadData(entity.data?.contentHasTitle, "text/html;charset=utf-8", "UTF-8")
        }
    }

    override fun onGovernmentDetailFailed() {
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        // Runs before the web view is released and before the superclass teardown.
        GovernmentDetailPresenter(this).cancelTAG()
        if (iWebView != null) {
            iWebView!!.release()
        }
        super.onDestroy()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (iWebView != null) {
            //返回键时网页能后退则后退
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true swallows the back press while web history remains. Once it is
                // exhausted, the superclass handles the key.
                if (iWebView!!.canGoBack()) {
                    iWebView!!.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
