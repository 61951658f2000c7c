/*
 * Outcome callbacks for RecruitInfoPresenter.getRecruitInfo: parsed listings, or a failure.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity

/**
 *  （描述）招聘信息view
 */
interface RecruitInfoView {
    fun onSuccess(recruitEntity: RecruitInfoEntity): Unit
    fun onFailed(): Unit
}
