/*
 * Sends a list of education-experience entries to the addJobEduInfo endpoint and reports back
 * through the ExperienceInfoView it holds, calling onSuccess with the parsed BaseResultListEntity
 * or onFailed on error.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.BaseResultListEntity
import com.pritator.mobileintegration.bean.EduExpBean

/**
 * 填写教育经历MVP P层
 */
class EduExpInfoPresenter(var experienceInfoView: ExperienceInfoView) {

    /**(描述)登记个人教育经历列表
     *
     */
    fun eduExpInfoRegister(param: ArrayList<EduExpBean>) {
        // The whole list is handed to one call rather than one request per entry.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/job/addJobEduInfo", param, BaseResultListEntity::class.java, object : OkGoRequestCallback<BaseResultListEntity>() {
            override fun onSuccess(t: BaseResultListEntity) {
                experienceInfoView.onSuccess(t)
            }

            // Only the fact of failure reaches the view; the throwable is not forwarded.
            override fun onError(throwable: Throwable?) {
                experienceInfoView.onFailed()
            }
        }, false)
    }
}
