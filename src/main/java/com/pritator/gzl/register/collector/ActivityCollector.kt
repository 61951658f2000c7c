/*
 * Finishing all of this module's pages is delegated to MyBaseActivity.finishAll.
 */
package com.pritator.gzl.register.collector

import com.pritator.gzl.register.ui.base.MyBaseActivity

/**
 * 注册模块（注册、申领、认证等）页面的登记：页面由 [MyBaseActivity] 登记。
 */
object ActivityCollector {

    /** 结束本模块所有打开的页面 */
    fun finishAllActivity() {
        MyBaseActivity.finishAll()
    }
}
