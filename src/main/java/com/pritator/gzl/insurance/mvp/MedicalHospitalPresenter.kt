/*
 * Requests one page of the third-class designated hospital list from the backend through
 * OkGoManager. It hands the parsed MedicalHospitalEntity, or a failure signal, to the
 * IMedicalHospitalView. A screen calls getMedicalHospital for each page and cancelTag when it goes
 * away, which cancels by the same endpoint path.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalHospitalEntity
import com.pritator.gzl.insurance.bean.param.MedicalHospitalParam

/**
 * 第三类协议医院
 */
class MedicalHospitalPresenter(var view: IMedicalHospitalView) {



    fun getMedicalHospital(pageNo: Int) {
        var params = MedicalHospitalParam(pageno = pageNo)
        OkGoManager.getInstance()
                .okGoRequestManage("/sisp/iface/rest/getThirdClassDesignatedHospitalInfo", params, MedicalHospitalEntity::class.java, callback = object : OkGoRequestCallback<MedicalHospitalEntity>() {
                    override fun onSuccess(t: MedicalHospitalEntity) {
                        view.onMedicalDrugSuccess(t)
                    }

                    // The throwable is dropped, so the view only learns that the call failed.
                    override fun onError(throwable: Throwable) {
                        view.onMedicalDrugFail()
                    }
                })
    }

    fun cancelTag() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/rest/getThirdClassDesignatedHospitalInfo")
    }

}
