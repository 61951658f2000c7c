/*
 * MedicalBasicPresenter reports here; failure carries no argument or error detail.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalBalanceEntity

interface IMedicalBalanceView {
    fun onMedicalBasic(entity: MedicalBalanceEntity)

    fun onMedicalBasicFail()
}
