/*
 * Success delivers a MedicalInsuredCertificateEnitity; failure is a bare call that carries no
 * error detail.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.insurance.bean.MedicalInsuredCertificateEnitity

interface IMedicalInsuredCertificateView {
    fun onMedicalBasic(entity: MedicalInsuredCertificateEnitity)

    fun onMedicalBasicFail()
}
