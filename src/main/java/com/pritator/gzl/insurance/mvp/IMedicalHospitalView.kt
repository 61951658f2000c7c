/*
 * Success delivers a MedicalHospitalEntity; failure is signalled with no argument or error.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalHospitalEntity

interface IMedicalHospitalView {
    fun onMedicalDrugSuccess(entity: MedicalHospitalEntity)

    fun onMedicalDrugFail()
}
