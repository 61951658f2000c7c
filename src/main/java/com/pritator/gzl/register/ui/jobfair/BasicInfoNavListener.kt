/*
 * Opens the job basic-info screen through ARouter path routing whenever the attached view is
 * clicked.
 */
package com.pritator.gzl.register.ui.jobfair

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

internal object BasicInfoNavListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/register/JobBasicInfoActivity").navigation()
    }
}
