/*
 * Looks up one page of MEDICAL_GETDRUGCATALOGINFO results by zwmc and passes the parsed
 * MedicalDrugEntity or a bare failure to the view; onCancel reuses the same constant as its tag.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalDrugEntity
import com.pritator.gzl.insurance.bean.param.MedicalDrupParam
import com.pritator.gzl.insurance.common.InsuranceCommon.MEDICAL_GETDRUGCATALOGINFO

class MedicalDrugPresenter(var view:IMedicalDrugView){

    /**
     * 请求药品名录信息
     */
    fun getMedicalDrug(pageNo:Int,zwmc:String){

        // Only pageno and zwmc are set, so a new search and a next page differ only in these two
        // values.
        val param=MedicalDrupParam(pageno=pageNo,zwmc = zwmc)
        OkGoManager.getInstance().okGoRequestManage<MedicalDrugEntity>(MEDICAL_GETDRUGCATALOGINFO, param, MedicalDrugEntity::class.java, object : OkGoRequestCallback<MedicalDrugEntity>() {

            override fun onSuccess(t: MedicalDrugEntity) {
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
    fun onCancel(){
        OkGoManager.getInstance().myCancelTag(MEDICAL_GETDRUGCATALOGINFO)
    }

}
