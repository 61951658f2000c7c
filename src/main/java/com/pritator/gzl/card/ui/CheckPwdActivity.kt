/*
 * Asks for the login password and, once the server accepts it, opens the ARouter path in nextPath
 * and closes itself. titleName and nextPath are read from the launching Intent's extras, and
 * titleName becomes the title bar text. checkPwdNext rejects blank input with a toast, otherwise
 * shows the loading dialog and hands the trimmed password to CheckLoginPwdPresenter, whose
 * callbacks close that dialog and either navigate or show a toast.
 */
package com.pritator.gzl.card.ui

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.CardBasicEntity
import com.pritator.gzl.card.mvp.CheckLoginPwdPresenter
import com.pritator.gzl.card.mvp.ICheckLoginPwdView

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlinx.android.synthetic.main.activity_check_login_pwd.*

/**
 * 验证登录密码页面，验证通过后跳转到 nextPath
 */
class CheckPwdActivity : BaseActivity(), ICheckLoginPwdView {

    //由 ARouter 从 Intent 中注入
    @JvmField
    var titleName: String? = ""

    // Route opened after a successful check; if the extra is absent this is null when passed to
    // ARouter's build.
    @JvmField
    var nextPath: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_check_login_pwd
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(this.titleName)
    }

    @Throws(UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class,
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun checkPwdNext(view: View) {
        // Trimming makes input of only spaces count as empty, so "   " shows the hint toast and
        // sends no request.
        val pwd = et_check_login_pwd.text.toString().trim()
        if (pwd.isEmpty()) {
            ToastUtils.showGravityLongToast(this@CheckPwdActivity, getString(R.string.card_hint_login_pwd))
            return
        }
        showLoadingDialog()
        CheckLoginPwdPresenter(this).checkLoginPwd(pwd)
    }

    /**
     * 验证密码接口返回结果
     */
    override fun onCheckPwdSuccess(entity: CardBasicEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess) {
            // greenChannel makes this navigation skip ARouter interceptors; finishing afterwards
            // keeps the password screen out of the back stack.
            ARouter.getInstance().build(nextPath).greenChannel().navigation()
            finish()
        } else {
            ToastUtils.showGravityLongToast(this@CheckPwdActivity, entity.message)
        }
    }

    /**
     * 验证密码失败
     */
    override fun onCheckPwdFailed(what: Int) {
        // The what code is ignored; every request failure shows the same generic error toast.
        dismissLoadingDialog()
        ToastUtils.showGravityLongToast(this@CheckPwdActivity, getString(R.string.base_request_error))
    }
}
