/*
 * Fills the activity's detailInfo field from the launching intent's "detailInfo" serializable
 * extra, cast to the bean type.
 */
package com.pritator.gzl.convenience_service.ui.employment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity

class `RecruitInfoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a RecruitInfoDetailActivity; a null target fails at the !!
        // dereference below.
        val substitute = target as RecruitInfoDetailActivity?
        substitute!!.detailInfo = substitute.intent.getSerializableExtra("detailInfo") as RecruitInfoEntity.BasicInfo.Bean?
    }
}
