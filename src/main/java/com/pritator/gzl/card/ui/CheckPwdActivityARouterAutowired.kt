/*
 * Fills a CheckPwdActivity's titleName and nextPath from the string extras of the same names in
 * its launching Intent; a missing extra sets the field to null, replacing its "" default.
 */
package com.pritator.gzl.card.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CheckPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    public override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a CheckPwdActivity.
        var substitute: CheckPwdActivity = target as CheckPwdActivity
        substitute.titleName = substitute.getIntent().getStringExtra("titleName")
        substitute.nextPath = substitute.getIntent().getStringExtra("nextPath")
    }
}
