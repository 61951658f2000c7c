/*
 * Copies the launch intent's extras into a WebViewActivity: inject reads web_url into webUrl and
 * activity_title into title. WebViewActivity triggers this through ARouter's inject in initView.
 */
package com.pritator.gzl.base.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 注入工具类
 */
class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as WebViewActivity
        //这里是接收上一个页面传来的属性
        substitute.webUrl = substitute.intent.getStringExtra("web_url")
        substitute.title = substitute.intent.getStringExtra("activity_title")
    }
}
