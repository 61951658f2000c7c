/*
 * Runs the user login screen: it prefills the account and password from stored preferences, checks
 * the input, and hands it to LoginPresenter. On a successful reply it saves the credentials,
 * decrypts fields of the returned bean, copies them into JinLinApp, writes the bean to the
 * "user_info" file and closes. The presenter answers through the ILoginView and ICardMessageView
 * callbacks, and each of them dismisses the loading dialog shown before the request.
 * isLastUserSFZH ties the prefill to input handling, and auto login in onStart fills the fields
 * and clicks the login button.
 */
package com.pritator.gzl.login.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.event.MainLoginSuccessFace
import com.pritator.gzl.base.event.SignOutEvent
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.KeyboardUtils
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.R
import com.pritator.gzl.login.bean.CardMessageEntity
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.mvp.ICardMessageView
import com.pritator.gzl.login.mvp.ILoginView
import com.pritator.gzl.login.mvp.LoginPresenter
import com.pritator.gzl.login.utils.Constants

import kotlinx.android.synthetic.main.activity_user_login.*
import org.greenrobot.eventbus.EventBus

/**
 * 用户登陆界面
 */
class UserLoginActivity : BaseActivity(), ILoginView, ICardMessageView {
    /**
     * Read and written through the Preference delegate under the given key, so these values
     * outlive the activity and drive the prefill on the next launch.
     */
    private var shareUserName: String by Preference("user_name", "")
    private var shareUserPwd: String by Preference("user_pwd", "")
    private var userLoginStatus: Boolean by Preference("user_login_status", false)
    private var userCertificationStatus: Boolean by Preference("user_certification_status", false)

    private lateinit var userName: String
    private lateinit var userPwd: String
    /**
     * True while the account field shows the masked, prefilled name; checkInputInfo then uses
     * shareUserName instead of the field text.
     */
    private var isLastUserSFZH = false
    private var loginBean: UserLoginEntity.LoginBean ? = null
    private lateinit var loginPresenter: LoginPresenter


    override fun getLayoutId(): Int = R.layout.activity_user_login

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.lbl_login)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loginPresenter = LoginPresenter(this)
        // This local shadows the property and holds only its length, 0 when nothing was stored, so
        // no prefill happens.
        val shareUserName = this.shareUserName?.length ?: 0
        //本地已有用户信息，回填账号
        if (shareUserName > 0) {
            // Only the masked form from replaceIdNum is shown; the real name stays in
            // shareUserName.
            et_login_account.setText(JavaStringTool.replaceIdNum(this.shareUserName))
            isLastUserSFZH = true
            // A password is stored only when the checkbox was ticked at the last successful login,
            // so the box is ticked again here.
            if ((this.shareUserPwd?.length ?: 0) > 0) {
                et_login_pwd.setText(Editable.Factory().newEditable(this.shareUserPwd))
                cb_password.isChecked = true
            }
        }

        // The watcher is added after the prefill, so the setText calls above do not trigger it and
        // wipe the restored password.
        et_login_account.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.e(">>>>>>>>>>>>>>> onTextChanged")
                // The first edit after a prefill empties the field. That setText re-enters this
                // callback, but the flag is already false, so the second pass only clears the
                // password again.
                if (isLastUserSFZH) {
                    isLastUserSFZH = false
                    et_login_account.setText("")
                }
                et_login_pwd.setText(Editable.Factory().newEditable(""))
                cb_password.isChecked = false
            }


            override fun afterTextChanged(s: Editable?) {

            }

        })

        //忘记密码并跳转至注册模块
        tvForgetPwd.setOnClickListener {
            // goToType "1" is passed to the register screen, and greenChannel makes ARouter skip
            // its interceptors.
            ARouter.getInstance().build("/register/RegisterUserActivity").withString("goToType", "1")
                .greenChannel().navigation()
        }
    }

    /**
     * 账号，密码非空判断
     */
    private fun checkInputInfo(): Boolean {
        userName = if (isLastUserSFZH) {
            shareUserName ?: ""
        } else {
            et_login_account.text.toString().trim()

        }
        userPwd = et_login_pwd.text.toString().trim()
        // Set before validation, so even an attempt rejected below updates the app's stored
        // password.
        JinLinApp.getInstance().accountPwd = userPwd
        // Both-empty is tested first, so the user gets the combined message rather than only the
        // account one.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPwd)) {
            ToastUtils.showGravityShortToast(this, getString(R.string.please_account_psw_info))
            return false
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showGravityShortToast(this, getString(R.string.please_account_info))
            return false
        }
        if (TextUtils.isEmpty(userPwd)) {
            ToastUtils.showGravityShortToast(this, getString(R.string.pwd_hint))
            return false
        }
        return true
    }

    /**
     * 登陆点击事件
     */
    fun userLogin(view: View) {
        //收起软键盘
        KeyboardUtils.hideSoftKeyboard(this)
        //非空判断
        if (checkInputInfo()) {
            // Each presenter callback dismisses this dialog.
            showLoadingDialog()
            //网络请求
            loginPresenter.login(userName, userPwd)
        }
    }

    /**
     * 注册点击事件
     */
    fun userRegister(view: View) {
        KeyboardUtils.hideSoftKeyboard(this)
        ARouter.getInstance().build("/register/RegisterUserActivity").greenChannel().navigation()
    }

    /**
     * 登陆成功
     */
    override fun onLoginSuccess(entity: UserLoginEntity) {
        if (!entity.isSuccess) {
            dismissLoadingDialog()
            //登录失败操作
            ToastUtils.showGravityLongToast(this,entity.message)
        } else if (entity.isSuccess) {
            //处理保存信息
            if(cb_password.isChecked)
            {
                // The name is saved in both branches; only the password depends on the checkbox.
                shareUserName = userName
                shareUserPwd = userPwd
            }else
            {
                shareUserName = userName
                //删除密码
                shareUserPwd =  ""
            }

            userLoginStatus = true
            loginBean = entity.data
            if(loginBean?.isApp == "1")
               userCertificationStatus = true


            // The server's userName is decrypted into accountName and copied back into userName,
            // so the bean holds plain text afterwards; a null field is passed to decrypt as "".
            loginBean?.accountName = AESUtil.decrypt(loginBean?.userName ?: "")
            loginBean?.sfzh = AESUtil.decrypt(loginBean?.sfzh ?: "")
            loginBean?.userName = loginBean?.accountName
            JinLinApp.accountName = loginBean?.userName ?: ""
            JinLinApp.userId = loginBean?.userId ?: ""
            // Holds the name the user typed or had restored, not the bean's decrypted sfzh.
            JinLinApp.sfzh = userName
            JinLinApp.mTokenId = loginBean?.token ?: ""
            // Uses the same "user_info" file name as the card callbacks, which overwrite it.
            DataCache2LocalFileHelper.serialize2File(this, loginBean, "user_info")
			EventBus.getDefault().post(SignOutEvent(false))
            Constants().Log(loginBean?.userId ?: "")

            dismissLoadingDialog()
            finish()
        }
    }

    override fun onLoginFail() {
        dismissLoadingDialog()
        //登录失败操作
        ToastUtils.showGravityLongToast(this,getString(R.string.login_failed))
    }

    /**
     * 获取卡信息成功回调
     * */
    override fun onCardMessageSuccess(entity: CardMessageEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess) {
            entity.data?.let {
                // Card fields are copied only on success with non-null data, but the bean is
                // written to the file in every case.
                loginBean?.cardNo = it.AAZ500
                loginBean?.cardPic = it.PHOTO
            }
        }
        DataCache2LocalFileHelper.serialize2File(this, loginBean, "user_info")
        finish()
    }

    /**
     * 获取卡信息失败回调
     * */
    override fun onCardMessageFail() {
        dismissLoadingDialog()
        DataCache2LocalFileHelper.serialize2File(this, loginBean, "user_info")
        finish()
    }


    override fun onPause() {
        // Hides the keyboard for both input fields before the activity pauses.
        forceHideKeyBoard(this, et_login_account, et_login_pwd)
        super.onPause();
    }


    private fun forceHideKeyBoard(context: Context, vararg views: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (v in views) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so auto login in onStart needs the flag to be set again after
        // this point.
        JinLinApp.getInstance().isCanAutoLogin = false

    }

    override fun onDestroy() {
        JinLinApp.getInstance().isCanAutoLogin = false
        // Clears the auto-login credentials kept on the app instance when the screen goes away.
        JinLinApp.getInstance().autoLoginSFZH = ""
        JinLinApp.getInstance().autoLoginPWD = ""
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        //是否可以自动登录
        if (JinLinApp.getInstance().isCanAutoLogin)
            autoPerformLogin(JinLinApp.getInstance().autoLoginSFZH, JinLinApp.getInstance().autoLoginPWD)
    }

    /**
     * Both values must be non-null; empty strings pass through, and checkInputInfo then shows its
     * toast.
     */
    private fun autoPerformLogin(sfzh: String?, pwd: String?) {
        if (sfzh != null && pwd != null) {
            // Clearing first fires the watcher, which resets isLastUserSFZH so the typed account
            // is used. The password is set last because every account change empties it.
            et_login_account.setText("")
            et_login_account.setText(sfzh)
            et_login_pwd.setText(pwd)
            // Triggers the button's click handling as a user tap would.
            btLogin.performClick()
            LogUtil.e(">>>>>>>>>>>>>>>>>>>> 自动进行登录")
            // Posted right after the click, before the login request has answered.
            EventBus.getDefault().post(MainLoginSuccessFace(""))
        }
    }


}
