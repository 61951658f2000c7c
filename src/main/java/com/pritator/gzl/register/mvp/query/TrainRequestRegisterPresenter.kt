/*
 * Submits a training application to train/register and loads dictionary entries for the same page,
 * both reporting to the TrainRequestRegisterView it holds. The application result goes to the
 * onTrainRequestRegister callbacks, while the dictionary result goes to the plain onSuccess and
 * onFailed. An implementer must therefore treat those two generic names as dictionary-only.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.BaseResultListEntity
import com.pritator.gzl.register.bean.param.DicListParam
import com.pritator.gzl.register.bean.param.jobfair.TrainRequestParam

/**
 * 申请培训-申请订单生成
 */
class TrainRequestRegisterPresenter(var trainRequestRegisterView: TrainRequestRegisterView) {
    /**
     * 申请培训-申请订单生成
     */
    fun trainRequestRegister(param: TrainRequestParam) {

        // The response is parsed as BaseResultListEntity, the same type the experience
        // registrations use.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/train/register", param, BaseResultListEntity::class.java, object : OkGoRequestCallback<BaseResultListEntity>() {
            override fun onSuccess(t: BaseResultListEntity) {
                trainRequestRegisterView.onTrainRequestRegisterSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                trainRequestRegisterView.onTrainRequestRegisterFailed()
            }
        }, false)
    }

    /**
     * （描述）获取字典信息
     */
    fun getDic(groupId: String) {
        // Same dictionary request as JobBasicInfoPresenter.getDic, including the okGoRequestManage
        // call without the trailing flag; only the callbacks it reaches differ.
        val param = DicListParam(groupId = groupId)
        OkGoManager.instance.okGoRequestManage("/sisp/iface/comm/getAllDictionary", param, AllDictionaryEntity::class.java, object : OkGoRequestCallback<AllDictionaryEntity>() {
            override fun onSuccess(t: AllDictionaryEntity) {
                trainRequestRegisterView.onSuccess(t)
            }

            // A failed dictionary load calls onFailed, not onTrainRequestRegisterFailed, so it is
            // not reported as a failed application.
            override fun onError(throwable: Throwable?) {
                trainRequestRegisterView.onFailed()
            }

        })
    }
}
