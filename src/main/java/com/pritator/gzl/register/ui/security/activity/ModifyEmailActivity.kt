/*
 * Lets a logged-in user submit a new address typed into etForgetMobile once an emailed
 * verification code has been checked, then updates the locally cached login record. onCreate wires
 * the buttons and the base class's code-sending button, and takes a copy of the login info.
 * checkCode validates the form against values held by the base class (getValidateEmailCode,
 * isRightEmailAddress) and hands an encrypted EmailModifyParam to the presenter. The presenter's
 * reply returns through onCallSuccess, which passes EmailModifyEntity results to
 * doEmailModifyEntity to save the change and show the outcome.
 */
package com.pritator.gzl.register.ui.security.activity

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.listener.IEvents
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ValidateEmailEntity
import com.pritator.gzl.register.bean.email.EmailModifyEntity
import com.pritator.gzl.register.bean.param.ValidatePhoneParam
import com.pritator.gzl.register.bean.param.email.EmailModifyParam
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.RegexUtil
import kotlinx.android.synthetic.main.activity_register_modify_email.*

/**
 * 手机号码修改
 */

class ModifyEmailActivity : SecurityQuestionBaseActivity() {
    private var isCodeChecked = false

    // Login record read in onCreate; if no user is logged in it stays null, and a successful
    // change is then not written to the local cache.
    private var loginInfo: UserLoginEntity.LoginBean? = null

    // Closes the loading dialog on every successful callback before dispatching, which is how the
    // dialog opened in checkCode gets dismissed; only EmailModifyEntity results are handled here,
    // and other types are left to the base class.
    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        if (t is EmailModifyEntity) {
            doEmailModifyEntity(t)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_modify_email
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_phone_modify)
    }


    fun checkPhoneCode() {
        if (!etForgetMobile.text.isNullOrEmpty() && RegexUtil.isMobile(etForgetMobile.text.toString())) {
            showLoadingDialog()

            val p = ValidatePhoneParam(
                    AESUtil.encrypt(etForgetMobile.text.toString()),
                    "3",
                    etForgetMobile.text.toString().trim()
            )
            OkGoManager.getInstance().okGoRequestManage2("/applycard-service/common/checkSmsCaptcha", p, ValidateEmailEntity::class.java, object : OkGoRequestCallback<ValidateEmailEntity>() {
                override fun onError(throwable: Throwable?) {
                    dismissLoadingDialog()
                    Log.e("onError", "checkSmsCaptcha request failed", throwable)
                    showToast(getString(R.string.register_tip_network_error))
                }

                override fun onSuccess(t: ValidateEmailEntity) {
                    dismissLoadingDialog()
                    isCodeChecked = true
                }
            }, false)
        } else {
            val msg = resources.getString(R.string.register_please_correct_mobile)
            showToast(msg)

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btLeft.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                finishAllModuleRegisterActivity()
            }

        })
        btRight.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                checkCode()
            }

        })
        // Links the base class's code-sending button to the address in etForgetMobile with type
        // "3"; checkCode later compares the entered code and address against what that flow
        // recorded.
        initEmailVerificationCodeButton(etForgetMobile, "3")
        // Read once at creation, so a login change made afterwards is not seen by this screen.
        loginInfo = LoginStatusManager.getInstance().loginInfo


    }

    // The checks run in order and stop at the first failure: empty code, then a code that differs
    // from the one the base class holds, then an address that differs from the one the code was
    // sent to. For example, if the code is requested for one address and the field is edited
    // afterwards, the third toast appears. The request is sent only when all three checks pass.
    private fun checkCode() {
        if (etEmailCode.text.isNullOrBlank()) {
            val msg = resources.getString(R.string.register_phone_verification_code_hint)
            showToast(msg)
        } else if (etEmailCode.text.toString() != getValidateEmailCode()) {
            val msg = resources.getString(R.string.register_email_code_must_get_again)
            showToast(msg)
        } else if (etForgetMobile.text.toString() != isRightEmailAddress()) {
            val msg = resources.getString(R.string.register_email_is_not_the_one_that_checked_at_the_beginning)
            showToast(msg)
        } else {
            showLoadingDialog()
            val param = EmailModifyParam()
            // The identity number, account name and new address are each AES-encrypted before they
            // go into the request.
            param.sfzh = AESUtil.encrypt(JinLinApp.sfzh)
            param.accountId = AESUtil.encrypt(JinLinApp.sfzh)
            param.accountName = AESUtil.encrypt(JinLinApp.accountName)
            param.mobile = AESUtil.encrypt(etForgetMobile.text.toString().trim())

            // The result arrives asynchronously in onCallSuccess.
            getPresenter()?.emailModify(param)

        }
    }


    // On success, writes the new address into the cached login record, re-serializes it to
    // "user_info", and shows a dialog whose confirmation closes the module's activities. On
    // failure, only a non-null server message is shown, so a null entity or a null message gives
    // no feedback.
    private fun doEmailModifyEntity(entity: EmailModifyEntity?) {
        LogUtil.e(entity)
        if (entity?.isSuccess() == true) {
            if (loginInfo != null) {
                // The no-argument Handler posts to the current thread's looper, so the cache write
                // runs after the current message and reads the field text at that moment.
                Handler().post {
                    loginInfo!!.email = etForgetMobile.text.toString().trim()
                    DataCache2LocalFileHelper.serialize2File(this@ModifyEmailActivity, loginInfo,
                            "user_info")
                }
            }

            showSuccessMessageDialog(entity.message ?: "", false, object : IEvents {
                override fun biz() {
                    finishAllModuleRegisterActivity()
                }

            })
        } else if (entity?.message != null) {
            showToast(entity.message ?: "")
        }
    }

}
