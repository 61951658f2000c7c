/*
 * Opens the authorization QR page. After signing succeeds, it starts the SDK at Biap's qrCode URL,
 * with the signed data as the query string. Signing uses the stored "TAG_SIGN_NO" preference when
 * one is present.
 */
package com.pritator.gzl.electronic.card.activity

import android.text.TextUtils

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.PreferenceUtil
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.electronic.card.utils.SignUtil

import essclib.pingan.ai.request.biap.Biap

import hc.mhis.paic.com.essclibrary.EsscSDK

/**
 * description ： 电子证照-授权二维码
 */
class ElectronicCardCodeQRActivity : BaseElectronicCardActivity() {

    override fun onSuccess(data: String) {
        LogUtil.e( "ElectronicCardCodeQRActivity  onSuccess"    )
        LogUtil.e(data)
        super.onSuccess(data)
        // For data "a=1", the SDK opens "<qrCode>?a=1"; super runs first so the loading dialog is
        // already dismissed.
        EsscSDK.getInstance().startSdk(this, "${Biap.getInstance().qrCode}?$data", this)
    }

    override fun onResult(result: String) {
        // super runs first, so the activity may already be finishing when the logs run.
        super.onResult(result)
        LogUtil.e( " ElectronicCardCodeQRActivity onResult ")
        LogUtil.e(result)
    }

    override fun mySign(aac002: String, aac003: String, aac067: String) {
        // When the preference is non-empty, it is read again and passed as an extra argument
        // together with isIndep; otherwise the base signing is used.
        if (!TextUtils.isEmpty(PreferenceUtil.get(JinLinApp.context, "TAG_SIGN_NO")))
            SignUtil.sign(
                aac002,
                aac003,
                aac067,
                PreferenceUtil.get(JinLinApp.context, "TAG_SIGN_NO"),
                this,
                isIndep
            )
        else super.mySign(aac002, aac003, aac067)

    }
}
