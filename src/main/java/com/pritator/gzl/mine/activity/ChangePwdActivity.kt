/*
 * Shows a change-password form whose confirm action checks the three fields and then runs two
 * requests through ChangePwdPresenter: the old password is checked first, and the reset is sent
 * only after that check succeeds. A loading dialog is shown before the first request and stays up
 * across both steps; each callback that ends the chain dismisses it. The oldPwd, newPwd and
 * confirmNewPwd fields are set during validation and read by the later requests, so the requests
 * depend on validation having run first. After a successful reset, the stored password and login
 * flag are cleared and the login route is opened.
 */
package com.pritator.gzl.mine.activity

import android.os.Bundle
import android.text.Editable
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.KeyboardUtils
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.mine.R
import com.pritator.gzl.mine.bean.MineBasicBean
import com.pritator.gzl.mine.mvp.ChangePwdPresenter
import com.pritator.gzl.mine.mvp.IChangePwdView
import kotlinx.android.synthetic.main.activity_change_pwd.*

/**
 * 更改密码页面
 */
class ChangePwdActivity: BaseActivity(), IChangePwdView {

    // Created in initView; every call goes through ?., so nothing is sent if it is still null.
    private var changePwdPresenter: ChangePwdPresenter? = null

    private var oldPwd: String? = null              // 填入待校验旧密码
    private var newPwd: String? = null              // 填入待校验新密码
    private var confirmNewPwd: String? = null       // 填入待校验二次确认密码

    // These are delegated to Preference under the keys shown and are written only after a
    // successful reset, which signs the user out locally.
    private var userLoginStatus by Preference("user_login_status", false)
    private var shareUserPwd by Preference("user_pwd", "")

    override fun getLayoutId(): Int {

        return R.layout.activity_change_pwd
    }

    override fun setTitleBar(titleBar: TitleBar) {

        titleBar.setTitle(R.string.lbl_change_pwd)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 更改密码业务
        changePwdPresenter = ChangePwdPresenter(this)
    }

    /**
     * 取消更改密码
     * @param view
     */
    fun changePwdCancel(view: View) {

        KeyboardUtils.hideSoftKeyboard(this)
        finish()
    }

    /**
     * 确认提交新密码
     * @param view
     */
    fun changePwdConfirm(view: View) {

        // Requests start only when every check passes, because that pass also fills the password
        // fields the later steps read with !!.
        if (checkInputData()) {

            checkAccountPwd()
        }
    }

    /**
     * 校验输入的密码
     */
    private fun checkInputData(): Boolean {

        // Checks run in order and stop at the first failure, showing one toast; input is trimmed,
        // so whitespace-only text counts as empty.
        oldPwd = et_change_old_pwd.text.toString().trim()
        if (oldPwd.isNullOrEmpty()) {

            ToastUtils.showGravityLongToast(this, getString(R.string.tip_please_input_old_pwd))
            return false
        }

        newPwd = et_change_new_pwd.text.toString().trim()
        if (newPwd.isNullOrEmpty()) {

            ToastUtils.showGravityLongToast(this, getString(R.string.tip_please_input_new_pwd))
            return false
        }

        // On a rejected format, only this field is cleared, and the old password stays as typed.
        if (!JavaStringTool.isSecret(newPwd)) {

            ToastUtils.showGravityLongToast(this, getString(R.string.tip_pwd_format_not_standardized))
            et_change_new_pwd.text = Editable.Factory().newEditable("")
            return false
        }

        confirmNewPwd = et_change_confirm_pwd.text.toString().trim()
        if (confirmNewPwd.isNullOrEmpty()) {

            ToastUtils.showGravityLongToast(this, getString(R.string.tip_please_input_confirm_new_pwd))
            return false
        }

        if (!JavaStringTool.isSecret(confirmNewPwd)) {

            ToastUtils.showGravityLongToast(this, getString(R.string.tip_pwd_format_not_standardized))
            et_change_confirm_pwd.text = Editable.Factory().newEditable("")
            return false
        }

        // The comparison uses the trimmed values, so "abc1 " and "abc1" are treated as equal.
        if (newPwd != confirmNewPwd) {

            ToastUtils.showGravityLongToast(this, getString(R.string.tip_pwd_twice_inconsistent))
            return false
        }

        return true
    }

    /**
     * 先校验原始密码是否正确
     */
    private fun checkAccountPwd() {

        showLoadingDialog()
        // The old password is encrypted with AESUtil before it is sent; the !! relies on
        // checkInputData having set it to a non-empty value.
        changePwdPresenter?.checkAccountPwd(AESUtil.encrypt(oldPwd!!))
    }

    /**
     * 校验成功后重置密码
     */
    private fun resetAccountPwd() {

        // Reached only from onCheckPwdSuccess, so it always follows a passed old-password check
        // while the loading dialog is still showing.
        changePwdPresenter?.resetAccountPwd(newPwd!!, confirmNewPwd!!)
    }

    /**
     * 校验原始密码是否正确回调成功
     * @param entity
     */
    override fun onCheckPwdSuccess(entity: MineBasicBean) {

        // On success the dialog is kept open for the reset request; onResetPwdSuccess or
        // onChangePwdFailed closes it later.
        if (entity.isSuccess) {

            resetAccountPwd()
            return
        }

        dismissLoadingDialog()

        ToastUtils.showGravityLongToast(this, "原密码错误")
    }

    /**
     * 重置密码成功
     * @param entity
     */
    override fun onResetPwdSuccess(entity: MineBasicBean) {

        dismissLoadingDialog()

        if (entity.isSuccess) {

            ToastUtils.showGravityLongToast(this, entity.message)

            KeyboardUtils.hideSoftKeyboard(this)
            // Opens the login route, clears the stored password and login flag, then closes this
            // screen.
            ARouter.getInstance().build("/login/UserLoginActivity").navigation()
            shareUserPwd = ""
            userLoginStatus = false
            finish()
        }
        else {

            ToastUtils.showGravityLongToast(this, entity.message)
        }
    }

    // Shared by both requests and ignores what, so either step fails with the same generic
    // message.
    override fun onChangePwdFailed(what: Int) {

        dismissLoadingDialog()

        ToastUtils.showGravityLongToast(this, getString(R.string.base_lbl_request_error))
    }

    override fun onPause() {

        KeyboardUtils.hideSoftKeyboard(this)
        super.onPause()
    }
}
