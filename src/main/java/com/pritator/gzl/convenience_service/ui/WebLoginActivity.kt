/*
 * Receives a URL through its launch Intent and hands it to the topmost activity if that activity
 * is a BaseWebViewActivity, then closes itself without showing anything.
 */
package com.pritator.gzl.convenience_service.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pritator.gzl.base.collector.BaseActivityCollector
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.ui.base.BaseWebViewActivity

/**
 * Web登录授权接收WebView
 */
class WebLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_other)

        LogUtil.e(">>>>>>>>>>> WebLoginActivity 启动了<<<<<<<<<<<<<")
        /** 获取最新活动 */
        val activity: Activity? = BaseActivityCollector.getTopActivity()

        if (activity != null && activity is BaseWebViewActivity) {
            val baseWebActivity = activity as BaseWebViewActivity
            /** 防止 data 为空 */
            val scheme = intent?.data?.normalizeScheme()?.scheme
            // normalizeScheme lowercases the scheme, so "JavaScript:" is caught as well. A URI
            // with no scheme gives null, which is not in the set, so it is loaded.
            if (intent?.data != null && scheme !in setOf("javascript", "file", "content", "data")) {
                LogUtil.e("intent?.getData().toString() = ${intent?.data.toString()}")
                baseWebActivity.loadUrl(intent?.data.toString())
            }
        }
        // Runs on every path, so nothing is loaded when the top activity is some other type.
        finish()
    }
}
