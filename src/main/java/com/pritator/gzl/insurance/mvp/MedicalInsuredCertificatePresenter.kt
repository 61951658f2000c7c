/*
 * Fetches insured-certificate details for a given sfzh and xm and routes the parsed
 * MedicalInsuredCertificateEnitity, or a failure, back to the IMedicalInsuredCertificateView.
 * cancelTag stops the pending call by the same endpoint path, so a caller should invoke it when
 * its view goes away.
 */
package com.pritator.gzl.insurance.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.insurance.bean.MedicalInsuredCertificateEnitity
import com.pritator.gzl.insurance.bean.param.MedicalInsuredCertificateParam

/**
 * 个人参保证明明细信息
 */
class MedicalInsuredCertificatePresenter(var view: IMedicalInsuredCertificateView) {



    fun getMedicalInsuredCertificate(sfzh:String,xm:String) {
        // sfzh is sent as idCard and xm as name.
        var params = MedicalInsuredCertificateParam(idCard = sfzh,name = xm)
        OkGoManager.getInstance()
                .okGoRequestManage("/sisp/iface/rest/getPersonalInsuredCertificate", params, MedicalInsuredCertificateEnitity::class.java, callback = object : OkGoRequestCallback<MedicalInsuredCertificateEnitity>() {
                    override fun onSuccess(t: MedicalInsuredCertificateEnitity) {
                        view.onMedicalBasic(t)
                    }

                    // No error detail reaches the view.
                    override fun onError(throwable: Throwable) {
                        view.onMedicalBasicFail()
                    }
                })
    }

    fun cancelTag() {
        OkGoManager.getInstance().myCancelTag("/sisp/iface/rest/getPersonalInsuredCertificate")
    }

}
