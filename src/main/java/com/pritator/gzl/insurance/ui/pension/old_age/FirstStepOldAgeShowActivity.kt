/*
 * Shows the old-age benefit recognition screen on top of UrlGetBase2Activity using the
 * activity_base_other layout, and puts an OldAgePresenter2 bound to this activity into the
 * inherited oldAgePresenter field once the base onCreate has run.
 */
package com.pritator.gzl.insurance.ui.pension.old_age

import android.os.Bundle
import com.pritator.gzl.insurance.R
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgePresenter2
import com.pritator.gzl.insurance.ui.pension.UrlGetBase2Activity

/**
 * 老年待遇认定
 */
class FirstStepOldAgeShowActivity : UrlGetBase2Activity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_base_other
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned only after super.onCreate returns, so the base onCreate runs before
        // oldAgePresenter holds this presenter.
        oldAgePresenter = OldAgePresenter2(this)
    }

    /**
     * Empty body, so any result passed here is dropped.
     */
    override fun <T : Any> afterOnCallSuccess(t: T?, api_name: String) {

    }

    override fun afterOnSceneResult() {
        myFinish()
    }

}
