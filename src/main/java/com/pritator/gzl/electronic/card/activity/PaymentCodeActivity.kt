/*
 * Shows the payment code by starting the SDK at Biap's payCode URL, with the signed data appended
 * as the query.
 */
package com.pritator.gzl.electronic.card.activity

import essclib.pingan.ai.request.biap.Biap

import hc.mhis.paic.com.essclibrary.EsscSDK

/**
 * description ： 电子证照-支付码
 */
class PaymentCodeActivity : BaseElectronicCardActivity() {

    override fun onSuccess(data: String) {
        super.onSuccess(data)
        EsscSDK.getInstance().startSdk(this, "${Biap.getInstance().payCode}?$data", this)
    }

}
