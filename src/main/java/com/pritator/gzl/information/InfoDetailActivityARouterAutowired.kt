/*
 * Fills the id of InfoDetailActivity from the "id" string extra of the launching intent. inject
 * casts its argument to InfoDetailActivity, so any other object throws ClassCastException. A
 * missing extra leaves id null.
 */
package com.pritator.gzl.information

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InfoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = `object` as InfoDetailActivity
        activity.id = activity.intent.getStringExtra("id")
    }
}
