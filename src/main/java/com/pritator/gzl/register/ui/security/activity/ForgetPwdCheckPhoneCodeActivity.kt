/*
 * Checks the SMS code in the forgotten-password flow. The encrypted phone passed in the intent is
 * decrypted to set up the code button. The next-step button validates the mobile field and code
 * before checkPhoneCode posts them to the SMS captcha check. A successful reply, whether from that
 * direct request or a ValidateCaptchaEntity delivered to onCallSuccess, shows the server message,
 * opens the new-password route and finishes this screen after a delay.
 */
package com.pritator.gzl.register.ui.security.activity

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
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.RegexUtil
import kotlinx.android.synthetic.main.activity_register_forget_pwd_check_phone_code.*

class ForgetPwdCheckPhoneCodeActivity : SecurityQuestionBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_register_forget_pwd_check_phone_code
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_input_email_code)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller must put the phone under the "phone" extra as an encrypted String, since the
        // non-null cast needs it; the decrypted value goes to the base class's code button setup
        // with the mobile field.
        val phone = intent?.getSerializableExtra("phone") as String
        initPhoneVerificationCodeButton(etForgetMobile,AESUtil.decrypt(phone))


        btNextStep.setOnClickListener(object : SingleClickListener() {
            // Rejects an empty or badly formatted mobile first, then a blank code (whitespace only
            // counts as blank), so checkPhoneCode runs only with both filled.
            override fun onSingleClick(v: View?) {
                //检验手机格式
                if (etForgetMobile.text.isNullOrEmpty() || !RegexUtil.isMobile(etForgetMobile.text.toString())) {
                    showToast(resources.getString(R.string.register_please_correct_mobile))
                    return
                } else if (etEmailCode.text.isNullOrBlank()) {
                    showToast(resources.getString(R.string.register_phone_verification_code_hint))
                    return
                }
                checkPhoneCode()
            }

        })
    }

        // Repeats the mobile check, but not the code check. The trimmed mobile is AES-encrypted,
        // while the code is only trimmed and sent as typed. "2" is passed as the second parameter.
        fun checkPhoneCode(){
        if (etForgetMobile.text.isNullOrEmpty() || !RegexUtil.isMobile(etForgetMobile.text.toString())) {
                showToast(resources.getString(R.string.register_please_correct_mobile))
                return
            } else {
                showLoadingDialog()
                val encryptMobile = AESUtil.encrypt(etForgetMobile.text.toString().trim())
                val encryptEmailCode = etEmailCode.text.toString().trim()
                OkGoManager.getInstance().okGoRequestManage2(
                    "/applycard-service/common/checkSmsCaptcha",
                    ValidatePhoneParam(encryptMobile,"2", encryptEmailCode),
                    ValidateEmailEntity::class.java,
                    object : OkGoRequestCallback<ValidateEmailEntity>() {
                        // A failed request logs the throwable and shows a generic network error,
                        // leaving the user on this screen to retry.
                        override fun onError(throwable: Throwable?) {
                            dismissLoadingDialog()
                            Log.e("onError", "checkSmsCaptcha request failed", throwable)
                            showToast(getString(R.string.register_tip_network_error))
                        }

                        override fun onSuccess(data: ValidateEmailEntity) {
                            dismissLoadingDialog()
                            doValidatePhoneCaptchaEntity(data)
                        }

                    },false)
            }
        }


    // Results from the base class's callback land here; only a ValidateCaptchaEntity is handled,
    // and any other non-null type just closes the loading dialog.
    override fun <T : Any?> onCallSuccess(data: T) {
        super.onCallSuccess(data)
        dismissLoadingDialog()
        data?.let {
            if (it is ValidateCaptchaEntity) {
                doValidateCaptchaEntity(it)
            }
        }
    }

    /**
     * 处理校验手机信息
     */
    private fun doValidateCaptchaEntity(entity: ValidateCaptchaEntity?) {
        // The message is toasted whether or not the check passed, as an empty string when null;
        // only on success does it navigate and finish.
        entity?.apply {
            showToast(entity.message?:"")
            if (entity.isSuccess) {
                startActivity("/register/InputNewPwdActivity")
                myDelayedFinish()
            }
        }
    }
    /**
     * 处理校验短信验证码返回信息
     */
    private fun doValidatePhoneCaptchaEntity(entity: ValidateEmailEntity?) {
        // Same handling as doValidateCaptchaEntity, for the reply type of the direct request.
        entity?.apply {
            showToast(entity.message?:"")
            if (entity.isSuccess) {
                startActivity("/register/InputNewPwdActivity")
                myDelayedFinish()
            }
        }
    }

}
