/*
 * Sends a list of work-experience entries to addJobExperienceInfo and reports through an
 * ExperienceInfoView, the same view type EduExpInfoPresenter uses, so one page object can receive
 * both results.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.BaseResultListEntity
import com.pritator.mobileintegration.bean.WorkExpBean

/**
 *  (描述)登记个人工作经历的P层。
 */
class WorkExpInfoPresenter(var experienceInfoView: ExperienceInfoView) {
    /**
     * 模块: 补贴申领提交_登记个人工作经历列表
     * 说明：登记个人工作经历列表
     */
    fun workExpInfoRegister(param: ArrayList<WorkExpBean>) {
        // The full list goes in one call, and the response is parsed as BaseResultListEntity, as
        // it is for education entries.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/job/addJobExperienceInfo", param, BaseResultListEntity::class.java, object : OkGoRequestCallback<BaseResultListEntity>() {
            override fun onSuccess(t: BaseResultListEntity) {
                experienceInfoView.onSuccess(t)
            }

            // As in EduExpInfoPresenter, a failure reaches the view through onFailed without the
            // throwable.
            override fun onError(throwable: Throwable?) {
                experienceInfoView.onFailed()
            }
        }, false)
    }
}
