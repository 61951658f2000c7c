/*
 * Drives the basic-information registration page with two independent requests:
 * jobBasicInfoRegister posts a JobInfoParam to addJobInfo, and getDic loads dictionary entries for
 * one group. Each reports to its own pair of callbacks on the shared JobBasicInfoView, and the
 * presenter keeps no state between them, so they can be called in any order.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.JobBasicInfoEntity
import com.pritator.gzl.register.bean.param.DicListParam
import com.pritator.gzl.register.bean.param.jobfair.JobInfoParam

/**
 * 登记个人基本信息页面P层
 */
class JobBasicInfoPresenter(var jobBasicInfoView: JobBasicInfoView) {


    /**
     * 模块: 就业补贴/岗位补贴_登记信息
     * 登记个人基本信息
     */
    fun jobBasicInfoRegister(param:JobInfoParam){
        // The response is parsed as JobBasicInfoEntity and handed to the view unchanged.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/job/addJobInfo",param,JobBasicInfoEntity::class.java, object :OkGoRequestCallback<JobBasicInfoEntity>() {
            override fun onSuccess(t: JobBasicInfoEntity) {
                jobBasicInfoView.onJobBasicInfoRegisterSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                jobBasicInfoView.onJobBasicInfoRegisterFailed()
            }

        }, false)
    }


    /**
     * （描述）获取字典信息
     * P层方法
     */
    fun getDic(groupId: String) {
        // The group id is the only value this method supplies to DicListParam.
        val param = DicListParam(groupId = groupId)
        // Dictionary lookup goes through okGoRequestManage rather than okGoRequestManage2, to a
        // path outside applycard-service, and passes no trailing flag argument.
        OkGoManager.instance.okGoRequestManage("/sisp/iface/comm/getAllDictionary", param, AllDictionaryEntity::class.java, object : OkGoRequestCallback<AllDictionaryEntity>() {
            override fun onSuccess(t: AllDictionaryEntity) {
                jobBasicInfoView.onGetDictionarySuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                jobBasicInfoView.onGetDictionaryFailed()
            }

        })
    }
}
