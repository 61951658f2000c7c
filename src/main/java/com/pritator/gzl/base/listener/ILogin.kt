package com.pritator.gzl.base.listener

/** 登录、退出登录之后要做的事 */
interface ILogin {
    fun afterSuccessfulLogin()

    fun afterLogOut()
}
