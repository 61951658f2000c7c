/*
 * Routing injector for GovernmentDetailActivityNotSingleTop that reads the intent's "id" string
 * extra and stores it in the activity's id field.
 */
package com.pritator.gzl.government

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GovernmentDetailActivityNotSingleTop$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)

        // Casting fails with an exception when the injected object is not this activity type.
        `object` as GovernmentDetailActivityNotSingleTop
        `object` . id = `object`.getIntent().getStringExtra("id")
    }
}
