/*
 * Checks a password the user enters against the account whose username is kept in preferences, by
 * sending the encrypted username and password to the backend and passing the parsed reply or a
 * failure to the view given to the constructor. The username is read through a Preference delegate
 * at call time, so no setup call is needed before checkLoginPwd.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.card.bean.CardBasicEntity
import com.pritator.gzl.card.bean.param.CheckLoginPwdParam
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class CheckLoginPwdPresenter(checkPwdView: ICheckLoginPwdView) {
    var checkPwdView: ICheckLoginPwdView = checkPwdView
    /**
     * Read on each access through the Preference delegate under key "user_name"; checkLoginPwd
     * reads it twice.
     */
    private var shareUserName: String by Preference("user_name", "")

    /**
     * 查询登录密码
     *
     * @param oldPwd 原始密码
     */
    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun checkLoginPwd(oldPwd: String) {
        // Despite its name, this value is the encrypted stored username. sfzh and accountId both
        // carry the username, and password and accountPwd both carry the entered password.
        val encryptSharePwd = AESUtil.encrypt(shareUserName)
        val encryptEnteredPwd = AESUtil.encrypt(oldPwd)
        val encryptUserName = AESUtil.encrypt(shareUserName)
        val encryptUserPwd = AESUtil.encrypt(oldPwd)
        val param = CheckLoginPwdParam(
            sfzh = encryptSharePwd,
            password = encryptEnteredPwd,
            accountId = encryptUserName,
            accountPwd = encryptUserPwd
        )
        OkGoManager.getInstance().okGoRequestManage(
            "/applycard-service/user/checkUserPassword",
            param,
            CardBasicEntity::class.java,
            object : OkGoRequestCallback<CardBasicEntity>() {
                override fun onSuccess(t: CardBasicEntity) {
                    checkPwdView.onCheckPwdSuccess(t)
                }

                // The throwable is dropped and the view only gets code 1.
                override fun onError(throwable: Throwable?) {
                    checkPwdView.onCheckPwdFailed(1)
                }
            })
    }
}
