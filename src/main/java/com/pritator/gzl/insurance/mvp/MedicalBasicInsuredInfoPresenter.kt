/*
 * Sends one request for basic insured info and forwards the outcome to the view given at
 * construction: the parsed entity goes to onMedicalBasic, and any error goes to onMedicalBasicFail
 * with the throwable dropped.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalBasicInsuredInfoEntity
import com.pritator.gzl.insurance.bean.param.MedicalBasicInsuredInfoParam
import com.pritator.gzl.insurance.common.InsuranceCommon.MEdical_BasicInsure

class MedicalBasicInsuredInfoPresenter(var view:IMedicalBasicInsuredInfoView){

    /**
     * Positional order is sfzh then xm; the param is built with named arguments, so its own field
     * order does not matter.
     */
    fun getMedicalBasicInsured(sfzh:String,xm:String){
        val param=MedicalBasicInsuredInfoParam(xm=xm,sfzh=sfzh)
        OkGoManager.getInstance().okGoRequestManage<MedicalBasicInsuredInfoEntity>(MEdical_BasicInsure, param, MedicalBasicInsuredInfoEntity::class.java, object : OkGoRequestCallback<MedicalBasicInsuredInfoEntity>() {

            override fun onSuccess(t: MedicalBasicInsuredInfoEntity) {
                view.onMedicalBasic(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onMedicalBasicFail()

            }
        })
    }

}
