/*
 * Shows the card mailing agreement in a web view and lets the user continue to the mailing form
 * only after ticking the agreement box. onCreate builds the web view through IWebViewFactory,
 * attaches it to the content frame and loads the agreement URL. The next-step button routes to
 * LongDistanceMailingActivity and closes this screen. Back presses step through web history first,
 * and the web view is released in onDestroy.
 */
package com.pritator.gzl.card.ui.mail

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.base.widget.webview.IWebViewFactory
import com.pritator.gzl.card.R
import com.pritator.gzl.card.common.CardCommon

/**
 * 同意领取人社服务卡邮寄协议页面
 */
class MailNoticeAgreementActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_card_mail_notice_agreement
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getString(R.string.card_title_mail_notice))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        iWebView = IWebViewFactory.get(this)
        iWebView?.setParam()
        iWebView?.setWebViewClient(WebViewClient())
        // The view is attached only when the factory supplied one, and the other calls use safe
        // calls, so a null IWebView leaves the page blank instead of throwing.
        if (iWebView?.webView != null) {
            findViewById<FrameLayout>(R.id.flContent)
                    .addView(iWebView?.webView,
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT))
        }
        iWebView?.loadUrl(CardCommon.URL_MAIL_NOTICE_AGREEMENT)

        findViewById<Button>(R.id.btnNextStep).setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick(v: View) {
                val checkBox = findViewById<CheckBox>(R.id.cbDeal)
                if (!checkBox.isChecked) {
                    ToastUtils.showGravityShortToast(JinLinApp.context!!, getString(R.string.card_agree_a_deal_require))
                    return
                }
                ARouter.getInstance()
                        .build("/card/LongDistanceMailingActivity")
                        .navigation()
                // Because this screen finishes here, pressing back from the mailing form does not
                // return to the agreement.
                finish()
            }
        })
    }

    private var iWebView: IWebView? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no web history the activity finishes, yet the event still falls through to the
        // default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (iWebView?.canGoBack() ?: false) {
                iWebView?.goBack()
                return true
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The web view is released before the base class teardown runs.
        iWebView?.release()
        super.onDestroy()
    }
}
