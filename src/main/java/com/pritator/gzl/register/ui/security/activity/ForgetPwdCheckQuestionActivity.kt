/*
 * A screen of the password-recovery flow that sets the verify layout and title, then hosts
 * AskSecurityQuestionForForgetFragment in fragment_container.
 */
package com.pritator.gzl.register.ui.security.activity

import android.os.Bundle
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.mine.fragment.security_question.fragment.AskSecurityQuestionForForgetFragment
import com.pritator.gzl.register.R
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity

/**
 * 找回密码-回答密保问题
 *     显示找回密码接口返回的密保问题（extra "filter_list_data"，由 AskSecurityQuestionForForgetFragment 读取），
 *     答对后进入设置新密码
 */
class ForgetPwdCheckQuestionActivity : SecurityQuestionBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_register_verify

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_check_security_question)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself
        if (savedInstanceState == null) {
            // Adding the fragment only on a first creation keeps a second copy from being stacked
            // on top of the restored one after rotation or a process restore.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AskSecurityQuestionForForgetFragment())
                .commit()
        }
    }
}
