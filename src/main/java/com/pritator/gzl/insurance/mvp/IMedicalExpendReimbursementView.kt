/*
 * MedicalExpendReimbursementPresenter reports here through onMedicalBasic and onMedicalBasicFail,
 * the latter without the error.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalExpendReimbursementEnitity

interface IMedicalExpendReimbursementView {
    fun onMedicalBasic(entity: MedicalExpendReimbursementEnitity)

    fun onMedicalBasicFail()
}
