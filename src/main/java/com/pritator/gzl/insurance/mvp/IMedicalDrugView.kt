/*
 * MedicalDrugPresenter reports each parsed page here; failure carries no error detail.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalDrugEntity

interface IMedicalDrugView {
    fun onMedicalDrugSuccess(entity: MedicalDrugEntity)

    fun onMedicalDrugFail()
}
