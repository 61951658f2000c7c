/*
 * Sets ChangeCompanyActivity's company field from the "company" string extra of its launching
 * intent whenever ARouter calls inject on it.
 */
package com.pritator.gzl.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChangeCompanyActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// A non-matching target throws ClassCastException. An absent extra yields null, which
		// overwrites the "" default.
		val substitute = target as ChangeCompanyActivity
		substitute.company = substitute.intent.getStringExtra("company")
	}
}
