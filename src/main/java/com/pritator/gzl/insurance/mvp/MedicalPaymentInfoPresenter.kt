/*
 * Loads paged medical-insurance payment records for one person between ksny and jsny and reports
 * them through the shared OldAgeContract.View callbacks. Because that view contract is shared, the
 * success result is tagged with the endpoint path so the view can tell this response apart from
 * others. cancelTAG aborts the request by that same path.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalPaymentInfoEntity
import com.pritator.gzl.insurance.bean.param.MedicalConsumptionParam
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgeContract

/**
 * 医保缴费信息
 */
class MedicalPaymentInfoPresenter(var view: OldAgeContract.View)  {
    /**
     * 获取医保缴费信息
     */
    fun getPaymentInfo(pageNo: Int, xm: String, sfzh: String, ksny: String, jsny: String) {
        var param = MedicalConsumptionParam(pageno = pageNo, xm = xm, sfzh = sfzh, ksny = ksny, jsny = jsny)
        OkGoManager.getInstance()
                        .okGoRequestManage("/sisp/iface/rest/getMIPaymentRecord", param, MedicalPaymentInfoEntity::class.java, callback = object : OkGoRequestCallback<MedicalPaymentInfoEntity>() {
                            override fun onSuccess(t: MedicalPaymentInfoEntity) {
                                // The endpoint path doubles as the api_name, so keep it identical
                                // to the request path above when changing either.
                                view.onCallSuccess(t, "/sisp/iface/rest/getMIPaymentRecord")
                            }

                            override fun onError(throwable: Throwable) {
                                // Unlike the other presenters here, the throwable itself is
                                // forwarded to the view.
                                view.onCallFail(throwable)
                            }
                        })
    }

    fun cancelTAG() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/rest/getMIPaymentRecord")
    }

}
