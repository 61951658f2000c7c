/*
 * Copies the "xm" and "sfzh" intent extras into an ExamResultQueryActivity's fields, using empty
 * strings when an extra is absent.
 */
package com.pritator.gzl.convenience_service.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ExamResultQueryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if handed any object other than an ExamResultQueryActivity.
        val substitute = `object` as ExamResultQueryActivity
        //Annotation item field
        substitute.xm = substitute.intent.getStringExtra("xm") ?: ""
        substitute.sfzh = substitute.intent.getStringExtra("sfzh") ?: ""
    }
}
