/*
 * Logs a user in by sending encrypted credentials to the USER_LOGIN path and reports the result to
 * an ILoginView. OkGoManager performs the request and maps the reply to UserLoginEntity. The
 * anonymous callback forwards success with that entity, or failure with no details.
 */
package com.pritator.gzl.login.mvp

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.bean.param.LoginParam
import com.pritator.gzl.login.common.UserApi

class LoginPresenter(var loginView: ILoginView){

    /**
     * 登录
     */
    fun login(userName:String,pwd:String){
        // The user name goes out as the sfzh field; both it and the password are passed through
        // AESUtil.encrypt before being sent.
        OkGoManager.instance.okGoRequestManage(UserApi.USER_LOGIN,
                requestParam=LoginParam(sfzh =AESUtil.encrypt(userName),password =AESUtil.encrypt(pwd)),
                clz =UserLoginEntity::class.java,
                callback =object :OkGoRequestCallback<UserLoginEntity>(){
                    override fun onSuccess(userLoginEntity:UserLoginEntity) {
                        loginView.onLoginSuccess(userLoginEntity)
                    }
                    // The Throwable is discarded, so the view cannot tell a network error from a
                    // rejected login.
                    override fun onError(error: Throwable?) {
                        loginView.onLoginFail()
                    }
                } )
    }

    /**
     * Cancellation uses the USER_LOGIN constant that login() requests with.
     */
    fun cancelTag() {
        OkGoManager.instance.myCancelTag(UserApi.USER_LOGIN)
    }
}
