/*
 * Routing injector that copies the launching intent's "id" string extra into
 * GovernmentDetailActivity.id, where initView later reads it to request the notice.
 */
package com.pritator.gzl.government

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GovernmentDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)

        // The cast throws if this injector is handed any object other than a
        // GovernmentDetailActivity.
        `object` as GovernmentDetailActivity
        `object` . id = `object`.getIntent().getStringExtra("id")
    }
}
