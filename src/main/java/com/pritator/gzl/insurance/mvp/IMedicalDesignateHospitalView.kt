/*
 * MedicalDesignateHospitalPresenter calls the success method with each parsed page and the fail
 * method, without the error, on any request error.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalDesignateHospitalEntity

interface IMedicalDesignateHospitalView {
    fun onMedicalDesignateHospitalSuccess(entity: MedicalDesignateHospitalEntity)

    fun onMedicalDesignateHospitalFail()
}
