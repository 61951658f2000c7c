package com.pritator.gzl.login.mvp

import com.pritator.gzl.login.bean.UserLoginEntity

/**
 * 登录接口View
 */
interface ILoginView {
    //登录成功
    fun onLoginSuccess(userLoginEntity: UserLoginEntity)
    //登录失败
    fun onLoginFail()
}
