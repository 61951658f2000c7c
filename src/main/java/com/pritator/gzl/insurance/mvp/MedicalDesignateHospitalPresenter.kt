/*
 * Requests one page of MEDICAL_DESIGNATE results filtered by jgmc and reports each response or
 * failure to the view; cancelTag passes the same constant the request was sent with.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalDesignateHospitalEntity
import com.pritator.gzl.insurance.bean.param.MedicalDesignateHospitalParam
import com.pritator.gzl.insurance.common.InsuranceCommon.MEDICAL_DESIGNATE

/**
 * 医院定点信息presenter
 */
class MedicalDesignateHospitalPresenter(var view: IMedicalDesignateHospitalView){

    fun getMedicalDesignateHospital(pageNo: Int, jgmc: String){
        // Each call is a fresh request for one page; nothing here keeps earlier pages, so paging
        // and merging rest with the view.
        val param=MedicalDesignateHospitalParam(jgmc = jgmc , pageno = pageNo)
        OkGoManager.getInstance().okGoRequestManage<MedicalDesignateHospitalEntity>(MEDICAL_DESIGNATE, param, MedicalDesignateHospitalEntity::class.java, object : OkGoRequestCallback<MedicalDesignateHospitalEntity>() {

            override fun onSuccess(t: MedicalDesignateHospitalEntity) {
                view.onMedicalDesignateHospitalSuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                // The throwable is dropped, so the view learns only that the request failed, not
                // why.
                view.onMedicalDesignateHospitalFail()
            }
        })
    }

    /**
     * 取消请求
     */

    fun cancelTag(){

        OkGoManager.getInstance().myCancelTag(MEDICAL_DESIGNATE)

    }
}
