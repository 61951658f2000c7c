/*
 * Shows the payment details screen on top of UrlGetBase2Activity using the activity_base_other
 * layout, and puts a MySocialSecurityPresenter bound to this activity into the inherited
 * oldAgePresenter field. It ignores successful call results and hands afterOnSceneResult to
 * myFinish.
 */
package com.pritator.gzl.insurance.ui.pension.social_insurance

import android.os.Bundle
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.mvp.security.MySocialSecurityPresenter
import com.pritator.gzl.insurance.ui.pension.UrlGetBase2Activity

/**
 * 缴费明细
 */
class FirstStepPaymentDetailsShowActivity : UrlGetBase2Activity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_base_other
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the base setup runs before this presenter is in place.
        oldAgePresenter = MySocialSecurityPresenter(this)
    }

    override fun <T : Any> afterOnCallSuccess(t: T?, api_name: String) {

    }

    override fun afterOnSceneResult() {
        myFinish()
    }

}
