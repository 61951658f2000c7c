/*
 * Lets the user pick how to recover a forgotten password (email, phone or security questions) and
 * routes to the matching check screen. Each of the three rows encrypts the stored account number,
 * shows a loading dialog and asks the presenter for its own validation call. The reply comes back
 * through onCallSuccess, which closes the dialog and dispatches on the reply's type. A successful
 * email check opens a screen by route path, a successful phone check passes the mobile number on,
 * and a successful question check passes the question list along.
 */
package com.pritator.gzl.register.ui.security.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.widget.SingleClickListener
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ValidateAccountEntity1
import com.pritator.gzl.register.bean.ValidateAccountEntity2
import com.pritator.gzl.register.bean.ValidateAccountEntity3
import com.pritator.gzl.register.bean.param.ValidateAccountParam1
import com.pritator.gzl.register.bean.param.ValidateAccountParam2
import com.pritator.gzl.register.bean.param.ValidateAccountParam3
import com.pritator.gzl.register.ui.security.activity.base.SecurityQuestionBaseActivity
import com.pritator.gzl.register.util.constant.Constants
import kotlinx.android.synthetic.main.activity_register_find_back_pwd.*
import java.io.Serializable

/**
 * 选择找回密码方式
 */
class SelectFindBackThePasswordTypeActivity : SecurityQuestionBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_register_find_back_pwd

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_pwd_forget)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account comes from the shared Constants.numberText, which must already be set; when
        // it is null the tap does nothing and no request starts.
        llEmail.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                val account = Constants.numberText
                if (account != null) {
                    showLoadingDialog()
                    val param = ValidateAccountParam1(sfzh = AESUtil.encrypt(account))
                    presenter?.validateAccount1(param)
                }
            }
        })
        // The phone row uses ValidateAccountParam3 and validateAccount3, so its reply arrives as
        // ValidateAccountEntity3.
        llPhone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                val account = Constants.numberText
                if (account != null) {
                    showLoadingDialog()
                    val param = ValidateAccountParam3(sfzh = AESUtil.encrypt(account))
                    presenter?.validateAccount3(param)
                }
            }
        })
        // The question row pairs with ValidateAccountParam2 and validateAccount2, so the numbering
        // does not follow the row order.
        llQuestion.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                val account = Constants.numberText
                if (account != null) {
                    showLoadingDialog()
                    val param = ValidateAccountParam2(sfzh = AESUtil.encrypt(account))
                    presenter?.validateAccount2(param)
                }
            }
        })
    }

    /**
     * The loading dialog is closed first in every case, including a null reply; replies of any
     * other type fall through the when untouched.
     */
    override fun <T> onCallSuccess(t: T) {
        super.onCallSuccess(t)
        dismissLoadingDialog()
        t?.let {
            when (it) {
                is ValidateAccountEntity1 -> {
                    doValidateAccountEntity1(it as ValidateAccountEntity1)
                }
                is ValidateAccountEntity2 -> {
                    doValidateAccountEntity2(it as ValidateAccountEntity2)
                }
                is ValidateAccountEntity3 -> {
                    doValidateAccountEntity3(it as ValidateAccountEntity3)
                }
            }
        }
    }

    private fun doValidateAccountEntity1(entity: ValidateAccountEntity1?) {
        entity?.let {
            showToast(it.message ?: "")
            if (it.isSuccess) {
                startActivity("/register/ForgetPwdCheckEmailCodeActivity")
            }
        }
    }

    /**
     * Shows the server message whether or not the check passed; when data is null the phone screen
     * still opens, but with no "phone" extra.
     */
    private fun doValidateAccountEntity3(entity: ValidateAccountEntity3?) {
        entity?.let {
            showToast(it.message ?: "")
            if (it.isSuccess) {
                val intent = Intent(this, ForgetPwdCheckPhoneCodeActivity::class.java)
                if (entity.data != null) {
                    intent.putExtra("phone", entity.data!!.mobile)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Unlike the other two handlers, this one toasts the message only on failure. On success the
     * question data travels as a Serializable under "filter_list_data", the key VerifyActivity
     * also reads.
     */
    private fun doValidateAccountEntity2(entity: ValidateAccountEntity2?) {
        entity?.let {
            if (it.isSuccess) {
                val intent = Intent(this, ForgetPwdCheckQuestionActivity::class.java)
                if (entity.data != null) {
                    intent.putExtra("filter_list_data", entity.data as Serializable)
                }
                startActivity(intent)
            } else {
                showToast(entity.message ?: "")
            }
        }
    }

    override fun onDestroy() {
        clearBackgroundQuestion()
        super.onDestroy()
    }

}
