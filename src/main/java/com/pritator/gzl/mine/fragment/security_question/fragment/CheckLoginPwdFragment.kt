/*
 * Checks the login password the user types before letting them change a security setting. Tapping
 * the button trims the input, refuses a blank value with a hint toast, and otherwise shows a
 * loading dialog and sends the password through the presenter. onCallSuccess closes the dialog and
 * hands a CheckAccountPwdEntity to doCheckAccountPwd. On success that opens the email or the
 * question screen, chosen by goToType, and then closes this screen.
 */
package com.pritator.gzl.mine.fragment.security_question.fragment

import android.os.Bundle
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.MD5Util
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.CheckAccountPwdEntity
import com.pritator.gzl.register.bean.param.CheckAccountPwdParam2
import com.pritator.gzl.register.ui.security.fragment.base.SecurityQuestionBaseFragment

/**
 * 校验登录密码
 */
class CheckLoginPwdFragment : SecurityQuestionBaseFragment() {

    /**
     * "1" routes to the email screen after a successful check; any other value, including empty,
     * routes to the question screen.
     */
    private var goToType = ""

    /**
     * Returns this so it can be chained onto construction before the fragment is shown. A null
     * type (no "goToType" extra) counts as empty.
     */
    fun setMyGoToType(c: String?): CheckLoginPwdFragment {
        goToType = c ?: ""
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_check_login_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        requireView().findViewById<Button>(R.id.btNext).setOnClickListener {
            // The field is looked up inside the click handler, so each tap reads the text as it is
            // at that moment.
            val etLoginPassword: ClearEditText = requireView().findViewById(R.id.etInput)
            val loginPasswordFirst =
                etLoginPassword.text.toString().trim()

            // The value is trimmed first, so input made only of spaces is treated as blank.
            if (loginPasswordFirst.isBlank()) {
                showToast(resources.getString(R.string.register_hint_login_pwd))
            } else {
                // The dialog stays up until onCallSuccess dismisses it.
                showLoadingDialog()
                // The same password is sent twice, once MD5-hashed and once AES-encrypted, and the
                // encrypted value is placed in both the fourth and eighth slots; a null
                // JinLinApp.sfzh is encrypted as an empty string.
                var param = CheckAccountPwdParam2(
                    null
                    , null
                    , null
                    , AESUtil.encrypt(JinLinApp.sfzh ?: "") // 期望传输加密身份证
                    , null
                    , MD5Util.encrypt(loginPasswordFirst)
                    , AESUtil.encrypt(loginPasswordFirst)
                    , AESUtil.encrypt(JinLinApp.sfzh ?: "") // 期望传输加密身份证
                )
                presenter?.checkAccountPwd(param)
            }
        }
    }

    /**
     * The dialog is dismissed for every result type, but only CheckAccountPwdEntity is acted on;
     * other types are ignored.
     */
    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        when (t) {
            is CheckAccountPwdEntity -> doCheckAccountPwd(t)
        }
    }

    /**
     * 校验登录密码数据返回
     */
    private fun doCheckAccountPwd(entity: CheckAccountPwdEntity?) {
        if (entity != null && entity.isSuccess()) {

            /* 去验证
             */
            if (goToType.isNotBlank() && goToType == "1") {
                ARouter.getInstance().build("/register/ModifyEmailActivity").navigation()

                myDelayedFinish()//关闭该界面
            } else {
                ARouter.getInstance().build("/register/ModifyQuestionActivity").navigation()
                myDelayedFinish()//关闭该界面
            }
        } else {
            // A null entity or a null message gives an empty toast.
            showToast(entity?.message.orEmpty())
        }
    }


}
