/*
 * When ARouter injection runs for a CheckIdNameActivity, this copies the titleName and nextPath
 * extras from its launch intent into the activity's fields. Any other target type fails the cast,
 * and an absent extra becomes null.
 */
package com.pritator.gzl.register.ui.query

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CheckIdNameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CheckIdNameActivity
        substitute.titleName =
            substitute.intent.getStringExtra("titleName")
        substitute.nextPath =
            substitute.intent.getStringExtra("nextPath")
    }
}
