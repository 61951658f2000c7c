/*
 * Result callbacks for IdentityJobPresenter.getIdentityJob, one for the parsed entity and one for
 * failure.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.convenience_service.bean.IdentityJobEntity

/**
 * 三大补贴-政策-技能岗位展示页view
 */
interface IdentityJobView {
    fun onSuccess(identityJobEntity: IdentityJobEntity): Unit
    fun onFailed(): Unit
}
