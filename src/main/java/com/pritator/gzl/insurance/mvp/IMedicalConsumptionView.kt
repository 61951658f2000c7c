/*
 * Method names say Drug, yet MedicalConsumptionPresenter delivers MedicalConsumptionEntity here;
 * failure carries nothing.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalConsumptionEntity

interface IMedicalConsumptionView {
    fun onMedicalDrugSuccess(entity: MedicalConsumptionEntity)

    fun onMedicalDrugFail()
}
