/*
 * Fetches one page of MEDICAL_CONSUMPTION records for a person, filtered by ksny and jsny, and
 * hands the result to the view's onMedicalDrugSuccess; errors reach onMedicalDrugFail without
 * detail, and cancelTAG is keyed by the same path constant.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalConsumptionEntity
import com.pritator.gzl.insurance.bean.param.MedicalConsumptionParam
import com.pritator.gzl.insurance.common.InsuranceCommon.MEDICAL_CONSUMPTION

class MedicalConsumptionPresenter(var view:IMedicalConsumptionView){

    /**
     * 请求就医信息
     */
    fun getMedicalHospital(pageNo:Int,xm:String,sfzh:String,ksny:String,jsny:String){

        // pageNo goes out as pageno unchanged, so whatever numbering the caller uses is what the
        // server receives.
        val param=MedicalConsumptionParam(pageno = pageNo,xm = xm,sfzh = sfzh,ksny = ksny,jsny = jsny)
        OkGoManager.getInstance().okGoRequestManage<MedicalConsumptionEntity>(MEDICAL_CONSUMPTION, param, MedicalConsumptionEntity::class.java, object : OkGoRequestCallback<MedicalConsumptionEntity>() {

            override fun onSuccess(t: MedicalConsumptionEntity) {
                view.onMedicalDrugSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onMedicalDrugFail()

            }
        })
    }
    /**
     * 取消请求
     */
    fun cancelTAG(){
        OkGoManager.getInstance().myCancelTag(MEDICAL_CONSUMPTION)
    }
}
