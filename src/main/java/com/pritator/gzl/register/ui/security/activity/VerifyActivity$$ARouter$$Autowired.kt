/*
 * Fills VerifyActivity.goToType from the launching intent's "goToType" string extra, which is null
 * when the extra is absent, after looking up ARouter's SerializationService.
 */
package com.pritator.gzl.register.ui.security.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VerifyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VerifyActivity
        substitute.goToType = substitute.intent.getStringExtra("goToType")
    }
}
