/*
 * Requests one page of MEdical_ExpendReimbursement results for a person given by sfzh and xm, and
 * relays the parsed entity or a detail-free failure to the view; cancelTag keys on the same path
 * constant.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalExpendReimbursementEnitity
import com.pritator.gzl.insurance.bean.param.MedicalExpendReimbursementParam
import com.pritator.gzl.insurance.common.InsuranceCommon.MEdical_ExpendReimbursement

class MedicalExpendReimbursementPresenter(var view:IMedicalExpendReimbursementView){

    /**
     * 请求个人就医支出报销信息
     */
    fun getMedicalExpendReimbursement(sfzh:String,xm:String,pageno:Int){

        // Argument order here is sfzh, xm, pageno, unlike MedicalConsumptionPresenter, so
        // positional callers must follow this signature; the named arguments fix the mapping into
        // the param.
        val param=MedicalExpendReimbursementParam(xm=xm,sfzh=sfzh,pageno = pageno)
        OkGoManager.getInstance().okGoRequestManage<MedicalExpendReimbursementEnitity>(MEdical_ExpendReimbursement, param, MedicalExpendReimbursementEnitity::class.java, object : OkGoRequestCallback<MedicalExpendReimbursementEnitity>() {

            override fun onSuccess(t: MedicalExpendReimbursementEnitity) {
                view.onMedicalBasic(t)
            }

            override fun onError(throwable: Throwable?) {
                view.onMedicalBasicFail()

            }
        })
    }
    /**
     * 取消请求
     */
    fun cancelTag(){
        OkGoManager.getInstance().myCancelTag(MEdical_ExpendReimbursement)
    }
}
