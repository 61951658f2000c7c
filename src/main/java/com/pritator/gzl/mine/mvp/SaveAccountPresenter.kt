/*
 * Sends the user's profile edits to the server and reports the outcome to an ISaveAccountView.
 * Each save method encrypts the locally stored user name as the account identifier, builds a
 * request object with the one field being changed, and posts it through OkGoManager. Every
 * request's success and failure go to the same two view callbacks, onSaveSuccess and onSaveFailed,
 * so the view cannot tell from the callback which field was saved. The view passed to the
 * constructor must be ready to receive these callbacks whenever a response arrives.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.mine.bean.MineBasicBean
import com.pritator.gzl.mine.bean.SaveAccountParam
import com.pritator.gzl.mine.bean.SaveNameParam
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class SaveAccountPresenter(var saveAccountView: ISaveAccountView) {
    /**
     * Backed by the Preference delegate under the key "user_name", with an empty-string default
     * when nothing is stored; every save method reads it afresh, so a change to the stored value
     * applies to the next call.
     */
    private var shareUserName by Preference("user_name", "")

    /**
     * 保存用户昵称
     * @param name String 昵称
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
    fun saveAccountName(name: String) {
        // The encrypted stored name goes into sfzh, while the new nickname is passed on unchanged
        // despite the local name encryptName.
        val userID: String = AESUtil.encrypt(shareUserName)
        val encryptName: String = name
        val param = SaveNameParam(sfzh = userID, userName = encryptName)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/applycard-service/user/updateName",
                param,
                MineBasicBean::class.java,
                object : OkGoRequestCallback<MineBasicBean>() {
                    // The server's MineBasicBean is handed to the view as is; this presenter does
                    // not inspect it.
                    override fun onSuccess(t: MineBasicBean) {
                        saveAccountView.onSaveSuccess(t)
                    }

                    override fun onError(throwable: Throwable?) {
                        saveAccountView.onSaveFailed()
                    }
                })
    }

    /**
     * 保存工作单位信息
     * @param company 工作单位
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
    fun saveAccountCompany(company: String) {
        // accountId and sfzh both come from the same stored name, each through its own encrypt
        // call.
        val userID: String = AESUtil.encrypt(shareUserName)
        val editElement: String = AESUtil.encrypt(shareUserName)
        // Only companyName is set among the editable fields, and the company text is sent as
        // given, not encrypted.
        val param = SaveAccountParam(accountId = userID, sfzh = editElement, companyName = company)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/applycard-service/user/updateUserInfo",
                param,
                MineBasicBean::class.java,
                object : OkGoRequestCallback<MineBasicBean>() {
                    override fun onSuccess(t: MineBasicBean) {
                        saveAccountView.onSaveSuccess(t)
                    }

                    override fun onError(throwable: Throwable?) {
                        saveAccountView.onSaveFailed()
                    }
                })
    }

    /**
     * 保存通讯地址信息
     * @param communication 通讯地址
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
    fun saveAccountCommunication(communication: String) {
        val userID: String = AESUtil.encrypt(shareUserName)
        val editElement: String = AESUtil.encrypt(shareUserName)
        // Unlike the company and picture values, the address is encrypted before it is sent.
        val map = AESUtil.encrypt(communication)
        val param =
            SaveAccountParam(accountId = userID, sfzh = editElement, address = map)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/applycard-service/user/updateUserInfo",
                param,
                MineBasicBean::class.java,
                object : OkGoRequestCallback<MineBasicBean>() {
                    override fun onSuccess(t: MineBasicBean) {
                        saveAccountView.onSaveSuccess(t)
                    }

                    override fun onError(throwable: Throwable?) {
                        saveAccountView.onSaveFailed()
                    }
                })
    }

    fun saveAccountPic(picBase64Str: String) {
        val userID: String = AESUtil.encrypt(shareUserName)
        val editElement: String = AESUtil.encrypt(shareUserName)
        // The Base64 picture string is sent as received, in the pic field, to the same
        // updateUserInfo endpoint the company and address saves use.
        val param =
            SaveAccountParam(accountId = userID, sfzh = editElement, pic = picBase64Str)
        OkGoManager.getInstance()
            .okGoRequestManage(
                "/applycard-service/user/updateUserInfo",
                param,
                MineBasicBean::class.java,
                object : OkGoRequestCallback<MineBasicBean>() {
                    override fun onSuccess(t: MineBasicBean) {
                        saveAccountView.onSaveSuccess(t)
                    }

                    override fun onError(throwable: Throwable?) {
                        saveAccountView.onSaveFailed()
                    }
                })

    }
}
