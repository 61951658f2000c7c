/*
 * Loads the current user's details with a GET request and passes them to an IAccountInfoView. The
 * account comes from the stored "user_name" preference, is encrypted, and is appended as the sfzh
 * query parameter. Success calls onAccountInfo and any error calls onRequestFailed.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.mine.bean.AccountInfoParam
import com.pritator.gzl.mine.bean.MyInfoEntity

class AccountInfoPresenter constructor(accountView: IAccountInfoView, ) {

    var accountView: IAccountInfoView//用户信息操作界面
    /**
     * Read through the Preference delegate under the key "user_name", with an empty string as the
     * default.
     */
    private var shareUserName by  Preference("user_name", "")  //登录账号
    init {
        this.accountView = accountView
    }
    //查询当前用户信息
    fun queryAccountInfo() {
        val account = AccountInfoParam(
            null,
            AESUtil.encrypt(shareUserName),
            AESUtil.encrypt(shareUserName)
        )

        val url = "applycard-service/user/findByUserDetail"
        // The GET parameter uses encryptForGet, not the encrypt used for request bodies.
        var  p = "?sfzh=" + AESUtil.encryptForGet(shareUserName)
        OkGoManager.getInstance()
            .okGoRequestManageForGet2(url+p, MyInfoEntity::class.java, object : OkGoRequestCallback<MyInfoEntity>() {
                override fun onSuccess(data: MyInfoEntity) {
                    accountView.onAccountInfo(data)
                }
                 override fun onError(throwable: Throwable?) {
                    accountView.onRequestFailed()
                }
            })
    }

    /**
     * Passes only the path, without the sfzh query string the request was sent with.
     */
    fun cancelTag() {
        OkGoManager.getInstance().myCancelTag("applycard-service/user/findByUserDetail")
    }
}
