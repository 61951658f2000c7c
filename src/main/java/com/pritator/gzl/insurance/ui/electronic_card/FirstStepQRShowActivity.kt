/*
 * Shows a QR code page by plugging QRShowPresenter into the UrlGetBase2Activity flow over the
 * activity_base_other layout, and closes itself once the scene result arrives.
 */
package com.pritator.gzl.insurance.ui.electronic_card

import android.os.Bundle

import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.mvp.electronic_card.QRShowPresenter
import com.pritator.gzl.insurance.ui.pension.UrlGetBase2Activity

/**
 * 展示二维码页面
 */
class FirstStepQRShowActivity : UrlGetBase2Activity() {


    override fun getLayoutId(): Int = R.layout.activity_base_other

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the inherited presenter with the QR-specific one.
        oldAgePresenter = QRShowPresenter(this)
    }

    override fun <T> afterOnCallSuccess(t: T, api_name: String) {

    }

    override fun afterOnSceneResult() {
        myFinish()
    }
}
