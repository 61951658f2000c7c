/*
 * Fills an AddExperienceActivity's title, tips and option fields from the Intent extras "title",
 * "tips" and "option" when inject is called with it. An absent extra leaves its field null, and
 * any other target type makes the cast throw.
 */
package com.pritator.gzl.register.ui.jobfair

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "<target class>$$ARouter$$Autowired" name
class `AddExperienceActivity$$ARouter$$Autowired` : ISyringe{
 private var serializationService : SerializationService? = null
 override fun inject(target : Any) {
  serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
 val substitute = target as AddExperienceActivity
 substitute.title = substitute.intent.getStringExtra("title")
 substitute.tips = substitute.intent.getStringExtra("tips")
 substitute.option = substitute.intent.getStringExtra("option")
 }
}
