/*
 * Shows either a security-question check or a login-password check inside fragment_container. The
 * choice depends on whether a non-empty question list arrived under "filter_list_data". goToType
 * is handed to the password fragment and also picks the title.
 */
package com.pritator.gzl.register.ui.security.activity

import android.os.Bundle
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.mine.fragment.security_question.fragment.AskSecurityQuestionLocalCheckFragment
import com.pritator.gzl.mine.fragment.security_question.fragment.CheckLoginPwdFragment
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.security_question.SecretQuestionWithAnswerEntity
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.ui.security.fragment.base.SecurityQuestionBaseFragment
import kotlinx.android.synthetic.main.activity_register_verify.*

/**
 * 登录密码/手机(邮箱)修改页面
 *     传入密保问题列表时，显示密保问题校验
 *     没有传入时，显示登录密码校验
 */
class VerifyActivity : SecurityQuestionBaseActivity() {

    // A plain JVM field; when injection runs, the empty-string default is replaced by the intent
    // value, possibly null.
    @JvmField
    var goToType: String? = ""

    override fun getLayoutId(): Int = R.layout.activity_register_verify

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var questionsList: List<SecretQuestionWithAnswerEntity.Bean>? = null
        if (intent != null && intent.getSerializableExtra("filter_list_data") != null) {
            // The cast only checks that the extra is a List, not its element type. A non-list
            // extra throws, is logged, and leaves questionsList null, so the password check is
            // shown.
            try {
                questionsList = intent?.getSerializableExtra("filter_list_data") as List<SecretQuestionWithAnswerEntity.Bean>
            } catch (e: Exception) {
                LogUtil.e(">>>>>>>>>>>>>> VerifyActivity 类型转换失败")
                LogUtil.e(e)
            }
        }

        val isAskQuestion = !(questionsList == null || questionsList.isEmpty())
        var fragment: SecurityQuestionBaseFragment? = null
        fragment = if (!isAskQuestion) {
            val checkLoginPwdFragment = CheckLoginPwdFragment()
            checkLoginPwdFragment.setMyGoToType(goToType)
        } else {
            AskSecurityQuestionLocalCheckFragment()
        }

        // goToType "1" gives register_phone_modify. Any other value, including null or blank,
        // gives register_question_modify without questions and register_check_security_question
        // with them. For example, "2" with two questions yields the security-question title.
        title_bar.setTitle(resources.getString(
                when {
                    goToType.isNullOrBlank() || goToType != "1" -> when  {
                        !isAskQuestion -> R.string.register_question_modify
                        else -> R.string.register_check_security_question
                    }
                    else -> R.string.register_phone_modify
                }
            )
        )

        supportFragmentManager.apply {
            beginTransaction().add(R.id.fragment_container, fragment!!).commit()
        }

    }

    override fun onDestroy() {

        super.onDestroy()

    }
}
