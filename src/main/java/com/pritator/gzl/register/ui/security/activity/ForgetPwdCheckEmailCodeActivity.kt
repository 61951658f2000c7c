/*
 * Handles the password-recovery step that checks an email verification code. A click on the
 * next-step button requires a non-blank code, then sends it with Constants.numberText to the
 * inherited presenter's validateCaptcha. The result arrives in onCallSuccess, which shows the
 * server message. On success it opens InputNewPwdActivity and finishes this screen.
 */
package com.pritator.gzl.register.ui.security.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ValidateCaptchaEntity
import com.pritator.gzl.register.bean.param.ValidateCaptchaParam
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.constant.Constants

/**
 * 找回密码-校验邮箱验证码
 */
class ForgetPwdCheckEmailCodeActivity : SecurityQuestionBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_register_forget_pwd_check_email_code

    override fun setTitleBar(titleBar: TitleBar) {
        //设置标题
        titleBar.setTitle(R.string.register_input_email_code)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //点击下一步 判断邮箱验证码
        findViewById<Button>(R.id.btNextStep).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                val etEmailCode = findViewById<ClearEditText>(R.id.etEmailCode)
                // The blank check looks at the raw text, while the value actually sent is trimmed.
                if (etEmailCode.text.isNullOrBlank()){
                    showToast(resources.getString(R.string.register_email_verification_code_hint))
                }else{
                    val numberText = Constants.numberText
                    // Constants.numberText is set by RegisterUserActivity.nextStepConfirm; when it
                    // is null the click silently does nothing and no dialog opens.
                    if (numberText != null) {
                        showLoadingDialog()
                        val code = findViewById<ClearEditText>(R.id.etEmailCode).text.toString().trim()
                        val param = ValidateCaptchaParam(certNo = numberText, captcha = code)
                        presenter?.validateCaptcha(param)
                    }
                }

            }
        })
    }

    /*回调*/
    override fun <T> onCallSuccess(t: T) {
        // The base class sees the result before this screen closes its dialog and handles captcha
        // results.
        super.onCallSuccess(t)
        dismissLoadingDialog()
        if (t is ValidateCaptchaEntity) {
            doValidateCaptchaEntity(t)
        }
    }

    /*其他回调*/
    private fun doValidateCaptchaEntity(entity: ValidateCaptchaEntity?) {
        entity?.let {
            // The message is shown for both outcomes, and only a success moves on to entering a
            // new password.
            showToast(it.message ?: "")
            if (it.isSuccess){
                startActivity("/register/InputNewPwdActivity")
                myDelayedFinish()
            }
        }
    }
}
