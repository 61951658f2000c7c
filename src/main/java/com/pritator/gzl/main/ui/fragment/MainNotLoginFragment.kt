/*
 * Fills the login-status slot when no user is logged in; it only inflates its layout, with no view
 * setup.
 */
package com.pritator.gzl.main.ui.fragment

import android.os.Bundle

import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.main.R

class MainNotLoginFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_not_login_main_top
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
