/*
 * Tracks login state for the app through one shared instance. Two Boolean flags are stored through
 * Preference, so they persist between runs. The login details are cached in memory and reloaded on
 * demand from the "user_info" file. This class only reads these values or clears them on sign-out.
 */
package com.pritator.gzl.login.utils

import android.content.Context
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.login.bean.UserLoginEntity
import kotlin.LazyThreadSafetyMode

/**
 * 用户登录状态管理
 */
class LoginStatusManager {
    companion object {
        /**
         * Synchronized lazy init means only one instance is ever created, even when several
         * threads reach it first at the same time.
         */
        val instance: LoginStatusManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginStatusManager()
        }

        /**
         * The instance property's JVM getter is already getInstance(), so this function needs
         * another JVM name to avoid a signature clash.
         */
        @JvmName("instanceOf")
        fun getInstance(): LoginStatusManager = instance

    }
    /**
     * In-memory cache, filled lazily by getLoginInfo; it is not persisted from here.
     */
    var loginBean: UserLoginEntity.LoginBean? = null
    //是否登陆
    private var userLoginStatus: Boolean by Preference("user_login_status", false)
    //是否实名
    private var userCertificationStatus: Boolean by Preference("user_certification_status", false)

    val isLogin: Boolean
        /**
         * A val named isLogin compiles to a getter isLogin(), which would clash with the function
         * below, hence the rename; loginInfo has the same clash with getLoginInfo.
         */
        @JvmName("isLoginProperty") get() = isLogin()

    val loginInfo: UserLoginEntity.LoginBean?
        @JvmName("loginInfoProperty") get() = getLoginInfo()

    /**
     * 用户是否登陆
     */
    fun isLogin(): Boolean {
        return userLoginStatus
    }

    /**
     * 获取登陆信息
     */
    fun getLoginInfo(): UserLoginEntity.LoginBean? {
        // Reads the file only when the flag says logged in and nothing is cached yet. If the file
        // is missing, the result stays null even though isLogin() is true.
        if (userLoginStatus && loginBean == null) {
            val data = DataCache2LocalFileHelper.loadSerializedObject(JinLinApp.context, "user_info")
            if (data != null) {
                // The stored object must be a LoginBean, otherwise the cast throws.
                loginBean = data as UserLoginEntity.LoginBean
            }
        }
        return loginBean
    }

    /**
     * 用户是否实名
     */
    fun isApp(): Boolean {
        return userCertificationStatus
    }

    /**
     * 退出登录
     */
    fun signOut(context: Context) {
        // Removes the file, resets both flags and drops the cache, so a later getLoginInfo returns
        // null.
        DataCache2LocalFileHelper.removeFile(JinLinApp.context, "user_info")
        userLoginStatus = false
        userCertificationStatus = false
        loginBean = null
    }
}
