/*
 * Copies the "goToType" string extra from the launching intent into RegisterUserActivity.forGetPwd
 * whenever ARouter calls inject on that activity.
 */
package com.pritator.gzl.register.ui.register

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterUserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject receives anything other than a RegisterUserActivity.
        val substitute = `object` as RegisterUserActivity
        // forGetPwd stays null when the intent has no "goToType" extra.
        substitute.forGetPwd = substitute.intent.getStringExtra("goToType")
    }
}
