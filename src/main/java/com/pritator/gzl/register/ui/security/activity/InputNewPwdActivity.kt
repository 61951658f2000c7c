/*
 * Collects a new password and asks the presenter to reset it for the account held in
 * Constants.numberText. checkPwd validates the two fields locally, encrypts the entries and sends
 * a ResetPwdParam. The reply reaches onCallSuccess, which closes the loading dialog and passes a
 * ResetPwdEntity to doResetPwdEntity. On success a dialog is shown whose confirm action calls
 * finishAllModuleRegisterActivity; on failure only the message is toasted.
 */
package com.pritator.gzl.register.ui.security.activity

import android.os.Bundle
import android.view.View
import com.pritator.gzl.base.listener.IEvents
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ResetPwdEntity
import com.pritator.gzl.register.bean.param.ResetPwdParam
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.RegexUtil
import com.pritator.gzl.register.util.constant.Constants
import kotlinx.android.synthetic.main.activity_register_input_new_pwd.*

class InputNewPwdActivity : SecurityQuestionBaseActivity() {

    override fun <T : Any?> onCallSuccess(data: T) {
        super.onCallSuccess(data)
        dismissLoadingDialog()
        data?.let {
            if (it is ResetPwdEntity) {
                doResetPwdEntity(it)
            }
        }

    }


    /**
     * 处理重置密码信息
     */
    private fun doResetPwdEntity(entity: ResetPwdEntity?) {
        entity?.apply {
            if (entity.isSuccess) {
                showSuccessMessageDialog(entity.message?:"", object : IEvents {
                    override fun biz() {
                        finishAllModuleRegisterActivity()
                    }
                })
            } else {
                showToast(entity.message?:"")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_input_new_pwd
    }

    override fun setTitleBar(titleBar: TitleBar) {
         titleBar.setTitle(R.string.register_reset_pwd)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Relabels the next-step button for the last step of the flow.
        btNextStep.text = resources.getString(R.string.register_complete)
        btNextStep.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                checkPwd()
            }
        })
    }
    // Checks run in order and stop at the first failure: blank password, blank confirmation, the
    // isSecret rule, then equality. A rule failure clears both fields and refocuses the first. A
    // mismatch such as "abc12345" against "abc12346" clears only the confirmation and keeps the
    // accepted password.
    private fun checkPwd(){
        if (etRegisterPWD.text.isNullOrBlank()) {
            showToast(R.string.register_input_user_pwd)
            return
        } else if (etRegisterConfirmPWD.text.isNullOrBlank()) {
            showToast(R.string.register_input_user_confirm_pwd)
            return
        } else if (!RegexUtil.isSecret(etRegisterPWD.text?.toString() ?: "")) {
            showToast(R.string.register_pwd_not_conform_specification)
            etRegisterPWD.setText("")
            etRegisterConfirmPWD.setText("")
            etRegisterPWD.requestFocus()
            return
        } else if (etRegisterPWD.text.toString() != etRegisterConfirmPWD.text.toString()) {
            showToast(R.string.register_pwd_different)
            etRegisterConfirmPWD.setText("")
            etRegisterConfirmPWD.requestFocus()
            return
        }
        // If numberText is null, nothing is sent and no dialog or message appears; otherwise it
        // fills both accountId and sfzh.
        Constants.numberText?.let {numText->
            val pwd = AESUtil.encrypt(etRegisterPWD.text.toString())
            val passwd = AESUtil.encrypt(etRegisterPWD.text.toString())
            val passwd2 = AESUtil.encrypt(etRegisterConfirmPWD.text.toString())

            val param = ResetPwdParam(accountId = numText, sfzh = numText, newPassWord = pwd, password = passwd, againPassword = passwd2)

            showLoadingDialog()
            presenter?.resetPwd(param)
        }
    }
}
