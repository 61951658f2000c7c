/*
 * Opens the main issuing page at Biap's mainUrl after signing, and signs without isIndep.
 */
package com.pritator.gzl.electronic.card.activity

import com.pritator.gzl.base.utils.log.LogUtil

import essclib.pingan.ai.request.biap.Biap

import hc.mhis.paic.com.essclibrary.EsscSDK

/**
 * description ： 电子证照-开通,业务入口
 */
class ElectronicCardIssueActivity : BaseElectronicCardActivity() {

    /**
     * Makes the base mySign pass null instead of isIndep.
     */
    override fun isIndepCanBe1(): Boolean {
        return false
    }

    override fun onSuccess(data: String) {
        super.onSuccess(data)
        LogUtil.e( " ElectronicCardIssueActivity onSuccess ")
        LogUtil.e(data)
        EsscSDK.getInstance().startSdk(this, "${Biap.getInstance().mainUrl}?$data", this)
    }

}
