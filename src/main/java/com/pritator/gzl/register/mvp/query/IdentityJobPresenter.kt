/*
 * Fetches the skill-post list from queryJobAppraisal and passes the parsed IdentityJobEntity, or a
 * failure, to the IdentityJobView it holds.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.convenience_service.bean.IdentityJobEntity
import com.pritator.gzl.convenience_service.bean.param.EmptyParam

/**
 * 三大补贴-政策-技能岗位展示页p层
 */
class IdentityJobPresenter(var identityJobView: IdentityJobView) {
    fun getIdentityJob(param: EmptyParam) {
        // The caller's EmptyParam is forwarded as is; the method adds nothing of its own to the
        // request.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/job/queryJobAppraisal", param, IdentityJobEntity::class.java, object : OkGoRequestCallback<IdentityJobEntity>() {
            override fun onSuccess(t: IdentityJobEntity) {
                identityJobView.onSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                identityJobView.onFailed()
            }
        }, false)
    }

}
