/*
 * Checks an SMS code for a phone number before handing a result back to the caller. The number is
 * prefilled from the "phone" extra and the code button is set up with it. Next validates the
 * number's format and a non-blank code, then checkPhoneCode posts the encrypted number and the
 * code to checkSmsCaptcha. A successful reply from that request, or a ValidateCaptchaEntity
 * arriving through onCallSuccess, ends the screen with result code 104.
 */
package com.pritator.gzl.register.ui.security.activity.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ValidateCaptchaEntity
import com.pritator.gzl.register.bean.ValidateEmailEntity
import com.pritator.gzl.register.bean.param.ValidatePhoneParam
import com.pritator.gzl.register.util.RegexUtil
import kotlinx.android.synthetic.main.activity_register_forget_pwd_check_phone_code2.*

/**
 * 验证手机验证码页面
 */
class CheckPhoneCodeActivity : SecurityQuestionBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_register_forget_pwd_check_phone_code2

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_input_email_code)
    }


    /**
     * 提交表单进行验证
     */
    fun checkPhoneCode() {
        // Repeats the format check made by the click handler, so a direct call is also guarded.
        // The check runs on the untrimmed text, while the request sends the trimmed number.
        if (etForgetMobile2.text.isNullOrEmpty() || !RegexUtil.isMobile(etForgetMobile2.text.toString())) {
            showToast(resources.getString(R.string.register_please_correct_mobile))
            return
        }
        showLoadingDialog()
        val phone = etForgetMobile2.text.toString().trim()
        // Only the mobile number is encrypted; the captcha is sent as typed, minus surrounding
        // spaces.
        val param = ValidatePhoneParam(mobile = AESUtil.encrypt(phone),
            smsType = "2",
            captcha = etEmailCode.text.toString().trim()
        )
        OkGoManager.getInstance().okGoRequestManage2("/applycard-service/common/checkSmsCaptcha", param,
            ValidateEmailEntity::class.java, object : OkGoRequestCallback<ValidateEmailEntity>() {
                override fun onSuccess(data: ValidateEmailEntity) {
                    dismissLoadingDialog()
                    doValidatePhoneCaptchaEntity(data)
                }

                // On error the dialog closes and a network error message is shown to the user.
                override fun onError(throwable: Throwable?) {
                    dismissLoadingDialog()
                    Log.e("CheckPhoneCodeActivity", "checkSmsCaptcha request failed", throwable)
                    showToast(getString(R.string.register_tip_network_error))

                }
            }, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects a non-null String under "phone"; the screen must be started with that extra for
        // the cast to succeed.
        val phone = intent?.getSerializableExtra("phone") as String
        etForgetMobile2.setText(phone)
        initPhoneVerificationCodeButton(etForgetMobile2, phone)

        btNextStep.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {

                if (etForgetMobile2.text.isNullOrEmpty() || !RegexUtil.isMobile(etForgetMobile2.text.toString())) {
                    showToast(resources.getString(R.string.register_please_correct_mobile))
                    return
                }

                // isNullOrBlank also rejects a code made only of spaces, which trim would
                // otherwise turn into an empty captcha.
                if (etEmailCode.text.isNullOrBlank()) {
                    showToast(resources.getString(R.string.register_phone_verification_code_hint))
                    return
                }

                checkPhoneCode()
            }
        })

    }

    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        t?.let {
            when (it) {
                is ValidateCaptchaEntity -> doValidateCaptchaEntity(it as ValidateCaptchaEntity)
            }
        }
    }

    // Both reply handlers toast the message, empty when null. Only on success do they set result
    // 104 and close; on failure the user stays on the screen to retry.
    private fun doValidateCaptchaEntity(entity: ValidateCaptchaEntity?) {
        entity?.let {
            showToast(it.message ?: "")
            if (it.isSuccess) {
                setResult(104, Intent())
                finish()
                myDelayedFinish()
            }
        }
    }

    private fun doValidatePhoneCaptchaEntity(entity: ValidateEmailEntity?) {
        entity?.let {
            showToast(it.message ?: "")
            if (it.isSuccess) {
                setResult(104, Intent())
                finish()
                myDelayedFinish()
            }
        }
    }

}
