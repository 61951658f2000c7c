/*
 * Verifies the password: after signing, it opens the SDK at Biap's pwdValidate URL. Scene results
 * that carry a busiSeq go to IElectroniccardImpl.afterSceneResult, whose close callback shuts the
 * SDK and finishes the activity. Signing prefers the stored "TAG_SIGN_NO" preference, as in
 * ElectronicCardCodeQRActivity. The class is open so that others can extend it.
 */
package com.pritator.gzl.electronic.card.activity

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.listener.IClose
import com.pritator.gzl.base.listener.impl.IElectroniccardImpl
import com.pritator.gzl.base.utils.PreferenceUtil
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.electronic.card.bean.onSceneResultBean
import com.pritator.gzl.electronic.card.utils.BusiSeqUtil
import com.pritator.gzl.electronic.card.utils.SignUtil

import essclib.pingan.ai.request.biap.Biap

import hc.mhis.paic.com.essclibrary.EsscSDK

/**
 * description ： 电子证照-核验密码
 */
open class ElectronicValidatePwdActivity : BaseElectronicCardActivity() {
    override fun onSuccess(data: String) {
        LogUtil.e( " ElectronicValidatePwdActivity onSuccess ")
        LogUtil.e(data)
        super.onSuccess(data)
        EsscSDK.getInstance().startSdk(this, "${Biap.getInstance().pwdValidate}?$data", this)
    }



    override fun onSceneResult(result: String) {
        // The base ElectronicCardBuilder call always runs before the busiSeq check.
        super.onSceneResult(result)
        LogUtil.e( " ElectronicValidatePwdActivity onSceneResult ")
        LogUtil.e(result)
        val bean = JSONObject.parseObject(result, onSceneResultBean::class.java)
        // The check covers both a null parsed bean and a null or empty busiSeq; in those cases
        // nothing is handed on.
        if(!bean?.busiSeq.isNullOrEmpty()){
            IElectroniccardImpl.afterSceneResult(result,BusiSeqUtil.getBusiSeq(result),object : IClose{
                // Runs when afterSceneResult invokes the callback, closing the SDK before
                // finishing.
                override fun close() {
                    myCloseSDK()
                    finish()
                }

            })
        }
    }

    override fun mySign(aac002: String, aac003: String, aac067: String) {
        LogUtil.e("PreferenceUtil.get(JinLinApp.context,OtherCommon.TAG_SIGN_NO)")
        LogUtil.e(PreferenceUtil.get(JinLinApp.context, "TAG_SIGN_NO"))
        // A non-empty stored value is passed with isIndep; otherwise the base signing path runs.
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
