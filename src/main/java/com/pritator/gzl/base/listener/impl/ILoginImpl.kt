package com.pritator.gzl.base.listener.impl

import com.pritator.gzl.base.listener.ILogin

/** 登录状态监听的登记处 */
object ILoginImpl {
    private val events = ArrayList<ILogin>()

    fun addEvents(iLogin: ILogin) {
        if (!events.contains(iLogin)) events.add(iLogin)
    }

    fun removeEvents(iLogin: ILogin) {
        events.remove(iLogin)
    }
}
