/*
 * Fetches one dictionary list for the group id the caller passes and reports to the
 * IApplyNationView it was built with: a parsed ApplyInformationDicListEntity goes to onSuccess,
 * and any request error goes to onFailed.
 */
package com.pritator.gzl.register.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.bean.param.DicListParam

class ApplyCardNationPresenter(var iApplyNationView: IApplyNationView) {

    fun getNation( groupId: String) {
        // Only groupId is set on the param.
        val param = DicListParam(groupId = groupId)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/sisp/iface/comm/getAllDictionary",
                param,
                ApplyInformationDicListEntity::class.java,
                object : OkGoRequestCallback<ApplyInformationDicListEntity>() {
                    override fun onSuccess(t: ApplyInformationDicListEntity) {
                        iApplyNationView.onSuccess(t)

                    }

                    override fun onError(throwable: Throwable?) {
                        // The throwable is not passed on.
                        iApplyNationView.onFailed()
                    }

                })
    }
}
