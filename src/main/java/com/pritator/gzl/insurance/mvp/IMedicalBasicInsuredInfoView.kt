/*
 * MedicalBasicInsuredInfoPresenter reports here: the parsed entity on success, a bare call on
 * error.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalBasicInsuredInfoEntity

interface IMedicalBasicInsuredInfoView {
    fun onMedicalBasic(entity: MedicalBasicInsuredInfoEntity)

    fun onMedicalBasicFail()
}
