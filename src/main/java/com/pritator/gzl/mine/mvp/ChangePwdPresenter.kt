/*
 * Drives a two-step password change for the stored "user_name" account. checkAccountPwd posts the
 * old password for verification and resetAccountPwd posts the new one. Both send their result to
 * an IChangePwdView. Errors call onChangePwdFailed, with 1 for the check step and 2 for the reset
 * step, so one callback can tell the steps apart. Success callbacks pass the response body on
 * unchanged, so any success flag inside it is left for the view to read.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.mine.bean.ChangePwdParam
import com.pritator.gzl.mine.bean.CheckPwdParam
import com.pritator.gzl.mine.bean.MineBasicBean
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class ChangePwdPresenter constructor(changePwdView: IChangePwdView) {

    var changePwdView: IChangePwdView

    private var shareUserName  by Preference("user_name", "")

    init {
        this.changePwdView = changePwdView
    }
    //校验原密码
    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Only the username is encrypted here; oldPwd goes into CheckPwdParam exactly as the caller
     * gives it. The declared exceptions are the crypto and encoding failures listed above.
     */
    fun checkAccountPwd(oldPwd: String) {
          var checkPwdParam = CheckPwdParam(
            null,
            AESUtil.encrypt(shareUserName), oldPwd
        )
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/applycard-service/user/checkUserPassword",
                checkPwdParam,
                MineBasicBean::class.java,
                object : OkGoRequestCallback<MineBasicBean>() {
                    override fun onSuccess(data: MineBasicBean) {
                        changePwdView.onCheckPwdSuccess(data)
                    }
                    override fun onError(throwable: Throwable?) {
                        // Code 1 marks a failure of the old-password check.
                        changePwdView.onChangePwdFailed(1)
                    }
                })
    }

    //设置新密码
    fun resetAccountPwd(newPwd: String, confirmNewPwd: String) {
        // The username goes in both encrypted and plain. newPwd is encrypted into two slots and
        // confirmNewPwd into a third. Nothing here checks that the two passwords match.
        val account = ChangePwdParam(
            null,
            AESUtil.encrypt(shareUserName), shareUserName, AESUtil.encrypt(newPwd),
            AESUtil.encrypt(newPwd),  AESUtil.encrypt(confirmNewPwd)
        )
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/applycard-service/user/resetPassword",
                account,
                MineBasicBean::class.java,
                object : OkGoRequestCallback<MineBasicBean>() {
                    override fun onSuccess(data: MineBasicBean) {
                        changePwdView.onResetPwdSuccess(data)
                    }

                    override fun onError(throwable: Throwable?) {
                        // Code 2 marks a failure of the reset step.
                        changePwdView.onChangePwdFailed(2)
                    }
                })
    }
}
