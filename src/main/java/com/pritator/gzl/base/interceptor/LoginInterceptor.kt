package com.pritator.gzl.base.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.login.utils.LoginStatusManager

/**
 * 登录拦截：路由表中标记为 1 的页面需要登录，未登录时转到登录页。
 */
class LoginInterceptor : IInterceptor {

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.priority == NEED_LOGIN && postcard.path != LOGIN_PATH && !LoginStatusManager.instance.isLogin()) {
            callback.onInterrupt(null)
            ARouter.getInstance().build(LOGIN_PATH).greenChannel().navigation()
        } else {
            callback.onContinue(postcard)
        }
    }

    companion object {
        private const val NEED_LOGIN = 1
        private const val LOGIN_PATH = "/login/UserLoginActivity"
    }
}
